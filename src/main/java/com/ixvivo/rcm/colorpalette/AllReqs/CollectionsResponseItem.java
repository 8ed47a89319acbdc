/*
 * Gson's @SerializedName maps a JSON object with keys "id" and "product_code" onto two string
 * fields, and the getters and setters pass those values through unchanged.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class CollectionsResponseItem{

	@SerializedName("id")
	private String id;

	@SerializedName("product_code")
	private String product_code;

	public String getId(){
		return id;
	}

	public String getProduct_code(){
		return product_code;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}
}
