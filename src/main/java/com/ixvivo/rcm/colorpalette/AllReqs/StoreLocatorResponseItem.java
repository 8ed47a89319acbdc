/*
 * Holds one store as parsed by Gson: name, owner, address, two contact numbers and a location, all
 * stored as strings. They are exposed through getters only. Any key missing from the reply leaves
 * its field null.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class StoreLocatorResponseItem{

	@SerializedName("name")
	private String name;

	@SerializedName("owner_name")
	private String ownerName;

	@SerializedName("address")
	private String address;

	@SerializedName("whatsapp")
	private String whatsapp;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("lat_long")
	private String lat_long;

	public String getName(){
		return name;
	}

	public String getOwnerName(){
		return ownerName;
	}

	public String getAddress(){
		return address;
	}

	public String getWhatsapp(){
		return whatsapp;
	}

	public String getMobile(){
		return mobile;
	}

	public String getLat_long(){
		return lat_long;
	}
}
