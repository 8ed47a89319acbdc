/*
 * Holds one user record as parsed by Gson, with every field, including id and pincode, kept as a
 * string. The class has only getters, so a record is read-only after parsing. Any key absent from
 * the reply leaves its field null. ProfileView reads the first record's name, surname, state and
 * profile_img.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class UserResponseItem{

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("surname")
	private String surname;

	@SerializedName("address")
	private String address;

	@SerializedName("state")
	private String state;

	@SerializedName("district")
	private String district;

	@SerializedName("city")
	private String city;

	@SerializedName("pincode")
	private String pincode;

	@SerializedName("role")
	private String role;

	/**
	 * ProfileView passes this to Glide as the image source; if it is null, the placeholder stays.
	 */
	@SerializedName("profile_img")
	private String profile_img;

	@SerializedName("direct_seller_id")
	private String direct_seller_id;

	@SerializedName("mobile")
	private String mobile;

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public String getSurname(){
		return surname;
	}

	public String getAddress(){
		return address;
	}

	public String getState(){
		return state;
	}

	public String getDistrict(){
		return district;
	}

	public String getCity(){
		return city;
	}

	public String getPincode(){
		return pincode;
	}

	public String getRole(){
		return role;
	}

	public String getProfile_img(){
		return profile_img;
	}

	public String getDirect_seller_id(){
		return direct_seller_id;
	}

	public String getMobile(){
		return mobile;
	}
}
