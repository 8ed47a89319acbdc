/*
 * One video entry filled by Gson: the yt_id key maps to ytId, alongside title and description, all
 * read-only strings.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class VideoResponseItem{

	@SerializedName("yt_id")
	private String ytId;

	@SerializedName("title")
	private String title;

	@SerializedName("description")
	private String description;

	public String getYtId(){
		return ytId;
	}

	public String getTitle(){
		return title;
	}

	public String getDescription(){
		return description;
	}
}
