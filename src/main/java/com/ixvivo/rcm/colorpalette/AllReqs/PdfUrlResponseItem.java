/*
 * Key/value record ("id", "key_is", "value_is") with getters only, so its fields are set solely by
 * reflection such as Gson's deserialization.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class PdfUrlResponseItem {

	@SerializedName("id")
	private String id;

	@SerializedName("key_is")
	private String keyIs;

	@SerializedName("value_is")
	private String valueIs;

	public String getId(){
		return id;
	}

	public String getKeyIs(){
		return keyIs;
	}

	public String getValueIs(){
		return valueIs;
	}
}
