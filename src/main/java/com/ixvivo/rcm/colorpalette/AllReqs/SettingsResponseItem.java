/*
 * Holds an app settings record read by Gson: contact numbers, a price list, two brochure values, a
 * webview title and URL, version values, a status and an id. @Keep stops code shrinking from
 * removing or renaming the class, and each @SerializedName string binds a field to its JSON key.
 * The accessors return or replace values unchanged.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SettingsResponseItem{

	/**
	 * Field names match their JSON keys exactly, underscores included, so the accessors carry
	 * those underscores too, as in getWhatsapp_mobile and getCall_mobile.
	 */
	@SerializedName("whatsapp_mobile")
	private String whatsapp_mobile;

	@SerializedName("pricelist")
	private String pricelist;

	/**
	 * versioncode and version are both held as text, so comparing them as numbers needs parsing
	 * first.
	 */
	@SerializedName("versioncode")
	private String versioncode;

	/**
	 * This field is filled only from the exact key "feeback_mobile".
	 */
	@SerializedName("feeback_mobile")
	private String feeback_mobile;

	@SerializedName("version")
	private String version;

	@SerializedName("webview_title")
	private String webview_title;

	@SerializedName("webview_url")
	private String webview_url;

	@SerializedName("status")
	private String status;

	@SerializedName("brochure")
	private String brochure;

	@SerializedName("call_mobile")
	private String call_mobile;

	@SerializedName("hindi_brochure")
	private String hindi_brochure;

	@SerializedName("id")
	private String id;

	public String getWhatsapp_mobile(){
		return whatsapp_mobile;
	}

	public String getPricelist(){
		return pricelist;
	}

	public String getVersioncode(){
		return versioncode;
	}

	public String getFeeback_mobile(){
		return feeback_mobile;
	}

	public String getVersion(){
		return version;
	}

	public String getWebview_title(){
		return webview_title;
	}

	public String getWebview_url(){
		return webview_url;
	}

	public String getStatus(){
		return status;
	}

	public String getBrochure(){
		return brochure;
	}

	public String getCall_mobile(){
		return call_mobile;
	}

	public String getHindi_brochure(){
		return hindi_brochure;
	}

	public String getId(){
		return id;
	}

	public void setWhatsapp_mobile(String whatsapp_mobile) {
		this.whatsapp_mobile = whatsapp_mobile;
	}

	public void setPricelist(String pricelist) {
		this.pricelist = pricelist;
	}

	public void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
	}

	public void setFeeback_mobile(String feeback_mobile) {
		this.feeback_mobile = feeback_mobile;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWebview_title(String webview_title) {
		this.webview_title = webview_title;
	}

	public void setWebview_url(String webview_url) {
		this.webview_url = webview_url;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setBrochure(String brochure) {
		this.brochure = brochure;
	}

	public void setCall_mobile(String call_mobile) {
		this.call_mobile = call_mobile;
	}

	public void setHindi_brochure(String hindi_brochure) {
		this.hindi_brochure = hindi_brochure;
	}

	public void setId(String id) {
		this.id = id;
	}
}
