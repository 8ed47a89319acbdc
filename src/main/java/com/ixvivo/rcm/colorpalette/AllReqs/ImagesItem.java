/*
 * Holds an image record read by Gson from the keys "img_url", "id" and "common_id", exposed
 * through plain getters and setters.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class ImagesItem {

	@SerializedName("img_url")
	private String imgUrl;

	@SerializedName("id")
	private String id;

	@SerializedName("common_id")
	private String commonId;

	public String getCommonId(){
		return commonId;
	}

	public String getId(){
		return id;
	}

	public String getImgUrl(){
		return imgUrl;
	}

	public void setCommonId(String commonId) {
		this.commonId = commonId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * Labels each value with its JSON key, e.g. imgUrl "a.png", id "3", commonId "7" gives
	 * ImagesItem{img_url = 'a.png',id = '3',common_id = '7'}; a null field prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"ImagesItem{" + 
			"img_url = '" + imgUrl + '\'' + 
			",id = '" + id + '\'' + 
			",common_id = '" + commonId + '\'' + 
			"}";
		}
}
