/*
 * Holds one feedback record read from JSON by Gson: each @SerializedName key fills the field below
 * it, and the accessors return or replace those values unchanged.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class FeedbacksResponseItem{

	/**
	 * Every field is a String, including ratings, date and deleted, so the JSON value arrives as
	 * text and any numeric or date handling is left to callers.
	 */
	@SerializedName("status")
	private String status;

	/**
	 * The Java names productName, paintingStatus and batchNo differ from their snake_case JSON
	 * keys. The annotation string, not the field name, decides which key is read, so renaming a
	 * field is harmless but editing the annotation string breaks parsing.
	 */
	@SerializedName("product_name")
	private String productName;

	@SerializedName("token")
	private String token;

	@SerializedName("ratings")
	private String ratings;

	@SerializedName("painting_status")
	private String paintingStatus;

	@SerializedName("batch_no")
	private String batchNo;

	@SerializedName("date")
	private String date;

	@SerializedName("remark")
	private String remark;

	@SerializedName("deleted")
	private String deleted;

	@SerializedName("description")
	private String description;

	@SerializedName("id")
	private String id;

	/**
	 * A key absent from the JSON leaves its field null, and the getter returns that null as is.
	 */
	@SerializedName("userid")
	private String userid;

	public String getStatus(){
		return status;
	}

	public String getProductName(){
		return productName;
	}

	public String getToken(){
		return token;
	}

	public String getRatings(){
		return ratings;
	}

	public String getPaintingStatus(){
		return paintingStatus;
	}

	public String getBatchNo(){
		return batchNo;
	}

	public String getDate(){
		return date;
	}

	public String getRemark(){
		return remark;
	}

	public String getDeleted(){
		return deleted;
	}

	public String getDescription(){
		return description;
	}

	public String getId(){
		return id;
	}

	public String getUserid(){
		return userid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setRatings(String ratings) {
		this.ratings = ratings;
	}

	public void setPaintingStatus(String paintingStatus) {
		this.paintingStatus = paintingStatus;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
