/*
 * Holds one information record read by Gson: title, description, date, a deleted value and two
 * link strings, one for an image and one for a PDF. Values pass through the accessors unchanged
 * and stay null when their key is absent.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class MoreInfoResponseItem{

	@SerializedName("date")
	private String date;

	@SerializedName("deleted")
	private String deleted;

	@SerializedName("description")
	private String description;

	@SerializedName("id")
	private String id;

	/**
	 * imageLink and pdfLink are read from "image_link" and "pdf_link"; the annotation string, not
	 * the camelCase field name, must match the JSON key.
	 */
	@SerializedName("image_link")
	private String imageLink;

	@SerializedName("pdf_link")
	private String pdfLink;

	@SerializedName("title")
	private String title;

	public String getDate(){
		return date;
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

	public String getImageLink(){
		return imageLink;
	}

	public String getPdfLink(){
		return pdfLink;
	}

	public String getTitle(){
		return title;
	}

	public void setDate(String date) {
		this.date = date;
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

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	public void setPdfLink(String pdfLink) {
		this.pdfLink = pdfLink;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
