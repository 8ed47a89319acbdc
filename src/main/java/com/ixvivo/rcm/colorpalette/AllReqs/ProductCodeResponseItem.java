/*
 * Gson reads this record from the keys "collection" and "selected".
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;
import com.teamup.app_sync.AppSyncTextUtils;

public class ProductCodeResponseItem {

	@SerializedName("collection")
	private String collection;

	@SerializedName("selected")
	private String selected;

	public String getCollection(){
		return collection;
	}

	/**
	 * getProductCode and setProductCode read and write the same collection field, so both pairs of
	 * accessors see one value and there is no separate product code.
	 */
	public String getProductCode(){
		return collection;
	}

	/**
	 * Returns selected when AppSyncTextUtils.check_empty_and_null accepts it, otherwise the string
	 * "0".
	 */
	public String getSelected(){
		if (AppSyncTextUtils.check_empty_and_null(selected)) {
			return selected;
		}else{
			return "0";
		}

	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public void setProductCode(String product_code) {
		this.collection = product_code;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}
}
