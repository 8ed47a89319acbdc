/*
 * Holds one testimonial record that Gson fills from JSON, each field bound to the key named in its
 * @SerializedName. The getters for address, description, name, remark and title URL-decode the
 * stored text on every call. All other getters and every setter pass values through unchanged, so
 * setters expect the encoded form. toString prints the raw, still-encoded values.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

import java.net.URLDecoder;
import java.util.List;

public class TestimonialsResponseItem{

	@SerializedName("date")
	private String date;

	@SerializedName("featured")
	private String featured;

	/**
	 * One nested object per element of the JSON "images" array; Gson leaves it null when the key
	 * is absent.
	 */
	@SerializedName("images")
	private List<ImagesItem> images;

	@SerializedName("address")
	private String address;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("description")
	private String description;

	@SerializedName("remark")
	private String remark;

	@SerializedName("title")
	private String title;

	@SerializedName("userid")
	private String userid;

	@SerializedName("deleted")
	private String deleted;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private String id;

	@SerializedName("status")
	private String status;

	@SerializedName("cover_img")
	private String cover_img;

	@SerializedName("surname")
	private String surname;

	@SerializedName("profile_img")
	private String profile_img;

	@SerializedName("location")
	private String location;

	/**
	 * Prefixing "" turns a null field into the text "null", which decodes to itself, so this never
	 * returns null. Decoding uses the platform default charset and turns '+' into a space, so
	 * "12%2C+Main" yields "12, Main". A malformed escape such as a lone '%' throws
	 * IllegalArgumentException.
	 */
	public String getAddress(){
		return URLDecoder.decode(""+address);
	}

	public String getCover_img(){
		return cover_img;
	}

	public String getDate(){
		return date;
	}

	public String getDeleted(){
		return deleted;
	}

	/**
	 * Decoded the same way as getAddress, so a missing description comes back as the text "null".
	 */
	public String getDescription(){
		return URLDecoder.decode(""+description);
	}

	public String getFeatured(){
		return featured;
	}

	public String getId(){
		return id;
	}

	public List<ImagesItem> getImages(){
		return images;
	}

	public String getLocation(){
		return location;
	}

	public String getMobile(){
		return mobile;
	}

	public String getName(){
		return URLDecoder.decode(""+name);
	}

	public String getProfile_img(){
		return profile_img;
	}

	public String getRemark(){
		return URLDecoder.decode(""+remark);
	}

	public String getStatus(){
		return status;
	}

	public String getSurname(){
		return surname;
	}

	public String getTitle(){
		return URLDecoder.decode(""+title);
	}

	public String getUserid(){
		return userid;
	}

	/**
	 * Stores the value as given and getAddress decodes it later, so a literal '%' stored here can
	 * make that getter throw.
	 */
	public void setAddress(String address){
		this.address = address;
	}

	public void setCover_img(String cover_img){
		this.cover_img = cover_img;
	}

	public void setDate(String date){
		this.date = date;
	}

	public void setDeleted(String deleted){
		this.deleted = deleted;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setFeatured(String featured){
		this.featured = featured;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setImages(List<ImagesItem> images){
		this.images = images;
	}

	public void setLocation(String location){
		this.location = location;
	}

	public void setMobile(String mobile){
		this.mobile = mobile;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setProfile_img(String profile_img){
		this.profile_img = profile_img;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setSurname(String surname){
		this.surname = surname;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public void setUserid(String userid){
		this.userid = userid;
	}

	/**
	 * Joins the raw fields rather than the decoded getter values, and leaves out cover_img,
	 * surname, profile_img and location.
	 */
	@Override
 	public String toString(){
		return 
			"TestimonialsResponseItem{" + 
			"date = '" + date + '\'' + 
			",featured = '" + featured + '\'' + 
			",images = '" + images + '\'' + 
			",address = '" + address + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",description = '" + description + '\'' + 
			",remark = '" + remark + '\'' + 
			",title = '" + title + '\'' + 
			",userid = '" + userid + '\'' + 
			",deleted = '" + deleted + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
