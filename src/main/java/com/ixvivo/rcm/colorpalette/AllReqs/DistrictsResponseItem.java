/*
 * Same shape as DistrictResponseItem: one district string, filled from the district key.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class DistrictsResponseItem{

	@SerializedName("district")
	private String district;

	public String getDistrict(){
		return district;
	}
}
