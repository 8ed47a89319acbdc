/*
 * Holds one state name that Gson parses from the state key; read-only.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class StateResponseItem{

	@SerializedName("state")
	private String state;

	public String getState(){
		return state;
	}
}
