/*
 * Holds one product name that Gson parses from the name key; there are no setters.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class FeedbackProductsResponseItem{

	@SerializedName("name")
	private String name;

	public String getName(){
		return name;
	}
}
