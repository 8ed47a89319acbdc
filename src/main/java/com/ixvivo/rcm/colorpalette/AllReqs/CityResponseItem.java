/*
 * Holds one city name that Gson fills from the city key; read-only.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class CityResponseItem{

	@SerializedName("city")
	private String city;

	public String getCity(){
		return city;
	}
}
