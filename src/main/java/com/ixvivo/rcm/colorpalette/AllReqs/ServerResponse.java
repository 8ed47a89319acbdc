/*
 * Carries a server reply's success flag; if the success key is missing, the field stays false.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class ServerResponse{

	@SerializedName("success")
	private boolean success;

	public boolean getSuccess(){
		return success;
	}
}
