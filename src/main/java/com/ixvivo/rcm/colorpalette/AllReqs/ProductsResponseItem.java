/*
 * Holds one product row read by Gson into eight string fields: name, id, unit, pack size,
 * tintable, mrp, dp and bv. Every value, including those that look numeric, stays a String, so
 * callers parse them themselves.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class ProductsResponseItem {

	/**
	 * packSize reads the key "pack_size"; the other fields match their keys by name, and an absent
	 * key leaves its field null.
	 */
	@SerializedName("pack_size")
	private String packSize;

	@SerializedName("tintable")
	private String tintable;

	@SerializedName("mrp")
	private String mrp;

	@SerializedName("dp")
	private String dp;

	@SerializedName("bv")
	private String bv;

	@SerializedName("unit")
	private String unit;

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	public String getPackSize(){
		return packSize;
	}

	public String getTintable(){
		return tintable;
	}

	public String getMrp(){
		return mrp;
	}

	public String getDp(){
		return dp;
	}

	public String getBv(){
		return bv;
	}

	public String getUnit(){
		return unit;
	}

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public void setPackSize(String packSize) {
		this.packSize = packSize;
	}

	public void setTintable(String tintable) {
		this.tintable = tintable;
	}

	public void setMrp(String mrp) {
		this.mrp = mrp;
	}

	public void setDp(String dp) {
		this.dp = dp;
	}

	public void setBv(String bv) {
		this.bv = bv;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
