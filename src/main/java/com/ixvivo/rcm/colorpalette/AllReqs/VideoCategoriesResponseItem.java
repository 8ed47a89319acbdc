/*
 * One video category from the server: an id, a title and an image URL, all strings that Gson fills
 * and getters expose.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class VideoCategoriesResponseItem{

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	@SerializedName("img_url")
	private String imgUrl;

	public String getId(){
		return id;
	}

	public String getTitle(){
		return title;
	}

	public String getImgUrl(){
		return imgUrl;
	}
}
