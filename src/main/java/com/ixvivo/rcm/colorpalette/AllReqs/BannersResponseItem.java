/*
 * Holds one banner parsed by Gson: an image URL and a link, read through getters; missing keys
 * leave them null.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class BannersResponseItem{

	@SerializedName("img_url")
	private String imgUrl;

	@SerializedName("link")
	private String link;

	public String getImgUrl(){
		return imgUrl;
	}

	public String getLink(){
		return link;
	}
}
