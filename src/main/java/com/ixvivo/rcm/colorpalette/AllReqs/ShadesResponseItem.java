/*
 * Holds one shade formula row read by Gson. It has row-level fields (id, color code, color name,
 * hex, rgb, collection, product code, base) plus six numbered colorant slots. Each slot N spans
 * four keys, colorant_N, colorant_N_hex, qnt_N and colorant_N_price, so a slot is rebuilt by
 * reading the four fields that share the number N. Values are Strings, returned or replaced
 * unchanged, and absent keys stay null.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import com.google.gson.annotations.SerializedName;

public class ShadesResponseItem {

	/**
	 * Fields are declared in no slot order: the prices for colorants 6 down to 1 come first, then
	 * hex, name and qnt fields interleave. Match fields by the number in the name, not by
	 * position.
	 */
	@SerializedName("colorant_6_price")
	private String colorant6Price;

	@SerializedName("colorant_5_price")
	private String colorant5Price;

	@SerializedName("colorant_4_price")
	private String colorant4Price;

	@SerializedName("colorant_3_price")
	private String colorant3Price;

	@SerializedName("colorant_2_price")
	private String colorant2Price;

	@SerializedName("colorant_1_price")
	private String colorant1Price;

	@SerializedName("colorant_1_hex")
	private String colorant1Hex;

	@SerializedName("color_name")
	private String colorName;

	@SerializedName("colorant_5_hex")
	private String colorant5Hex;

	@SerializedName("colorant_1")
	private String colorant1;

	@SerializedName("colorant_2_hex")
	private String colorant2Hex;

	@SerializedName("colorant_3_hex")
	private String colorant3Hex;

	@SerializedName("colorant_4_hex")
	private String colorant4Hex;

	/**
	 * The qnt_N values, like qnt_1 to qnt_3 further down, are kept as text. Arithmetic on them
	 * needs parsing first, and Double.parseDouble throws on null or non-numeric text.
	 */
	@SerializedName("qnt_4")
	private String qnt4;

	@SerializedName("qnt_5")
	private String qnt5;

	@SerializedName("colorant_6_hex")
	private String colorant6Hex;

	@SerializedName("qnt_6")
	private String qnt6;

	@SerializedName("colorant_5")
	private String colorant5;

	@SerializedName("color_code")
	private String colorCode;

	/**
	 * basedOnUnit and basedOnCanSize come from "based_on_unit" and "based_on_can_size" and, like
	 * every field here, hold raw strings.
	 */
	@SerializedName("based_on_unit")
	private String basedOnUnit;

	@SerializedName("collection")
	private String collection;

	@SerializedName("colorant_3")
	private String colorant3;

	@SerializedName("based_on_can_size")
	private String basedOnCanSize;

	/**
	 * hex and rgb belong to the row itself and are separate from the six colorant_N_hex values.
	 */
	@SerializedName("hex")
	private String hex;

	@SerializedName("colorant_4")
	private String colorant4;

	@SerializedName("colorant_2")
	private String colorant2;

	/**
	 * productCode and collection are two separate fields here, unlike ProductCodeResponseItem,
	 * whose product code accessors use its collection field.
	 */
	@SerializedName("product_code")
	private String productCode;

	@SerializedName("colorant_6")
	private String colorant6;

	@SerializedName("qnt_1")
	private String qnt1;

	@SerializedName("id")
	private String id;

	@SerializedName("base")
	private String base;

	@SerializedName("qnt_3")
	private String qnt3;

	@SerializedName("rgb")
	private String rgb;

	@SerializedName("qnt_2")
	private String qnt2;

	/**
	 * Getters follow the field declaration order and return each stored value directly, null
	 * included.
	 */
	public String getColorant6Price(){
		return colorant6Price;
	}

	public String getColorant5Price(){
		return colorant5Price;
	}

	public String getColorant4Price(){
		return colorant4Price;
	}

	public String getColorant3Price(){
		return colorant3Price;
	}

	public String getColorant2Price(){
		return colorant2Price;
	}

	public String getColorant1Price(){
		return colorant1Price;
	}

	/**
	 * To read colorant slot 1 in full, a caller needs getColorant1, getColorant1Hex, getQnt1 and
	 * getColorant1Price together; the other slots work the same way with their own number.
	 */
	public String getColorant1Hex(){
		return colorant1Hex;
	}

	public String getColorName(){
		return colorName;
	}

	public String getColorant5Hex(){
		return colorant5Hex;
	}

	public String getColorant1(){
		return colorant1;
	}

	public String getColorant2Hex(){
		return colorant2Hex;
	}

	public String getColorant3Hex(){
		return colorant3Hex;
	}

	public String getColorant4Hex(){
		return colorant4Hex;
	}

	public String getQnt4(){
		return qnt4;
	}

	public String getQnt5(){
		return qnt5;
	}

	public String getColorant6Hex(){
		return colorant6Hex;
	}

	public String getQnt6(){
		return qnt6;
	}

	public String getColorant5(){
		return colorant5;
	}

	/**
	 * The getters for the row-level colorCode, basedOnUnit, collection, basedOnCanSize and hex sit
	 * among the slot getters, in declaration order.
	 */
	public String getColorCode(){
		return colorCode;
	}

	public String getBasedOnUnit(){
		return basedOnUnit;
	}

	public String getCollection(){
		return collection;
	}

	public String getColorant3(){
		return colorant3;
	}

	public String getBasedOnCanSize(){
		return basedOnCanSize;
	}

	public String getHex(){
		return hex;
	}

	public String getColorant4(){
		return colorant4;
	}

	public String getColorant2(){
		return colorant2;
	}

	public String getProductCode(){
		return productCode;
	}

	public String getColorant6(){
		return colorant6;
	}

	public String getQnt1(){
		return qnt1;
	}

	public String getId(){
		return id;
	}

	public String getBase(){
		return base;
	}

	public String getQnt3(){
		return qnt3;
	}

	public String getRgb(){
		return rgb;
	}

	public String getQnt2(){
		return qnt2;
	}

	/**
	 * Setters mirror the getters in the same order, and each overwrites one field with no check,
	 * so a slot can be left partly filled.
	 */
	public void setColorant6Price(String colorant6Price) {
		this.colorant6Price = colorant6Price;
	}

	public void setColorant5Price(String colorant5Price) {
		this.colorant5Price = colorant5Price;
	}

	public void setColorant4Price(String colorant4Price) {
		this.colorant4Price = colorant4Price;
	}

	public void setColorant3Price(String colorant3Price) {
		this.colorant3Price = colorant3Price;
	}

	public void setColorant2Price(String colorant2Price) {
		this.colorant2Price = colorant2Price;
	}

	public void setColorant1Price(String colorant1Price) {
		this.colorant1Price = colorant1Price;
	}

	public void setColorant1Hex(String colorant1Hex) {
		this.colorant1Hex = colorant1Hex;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public void setColorant5Hex(String colorant5Hex) {
		this.colorant5Hex = colorant5Hex;
	}

	public void setColorant1(String colorant1) {
		this.colorant1 = colorant1;
	}

	public void setColorant2Hex(String colorant2Hex) {
		this.colorant2Hex = colorant2Hex;
	}

	public void setColorant3Hex(String colorant3Hex) {
		this.colorant3Hex = colorant3Hex;
	}

	public void setColorant4Hex(String colorant4Hex) {
		this.colorant4Hex = colorant4Hex;
	}

	public void setQnt4(String qnt4) {
		this.qnt4 = qnt4;
	}

	public void setQnt5(String qnt5) {
		this.qnt5 = qnt5;
	}

	public void setColorant6Hex(String colorant6Hex) {
		this.colorant6Hex = colorant6Hex;
	}

	public void setQnt6(String qnt6) {
		this.qnt6 = qnt6;
	}

	public void setColorant5(String colorant5) {
		this.colorant5 = colorant5;
	}

	/**
	 * Setting colorCode, collection or productCode changes only that field; no derived value is
	 * stored, so nothing else needs updating.
	 */
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public void setBasedOnUnit(String basedOnUnit) {
		this.basedOnUnit = basedOnUnit;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public void setColorant3(String colorant3) {
		this.colorant3 = colorant3;
	}

	public void setBasedOnCanSize(String basedOnCanSize) {
		this.basedOnCanSize = basedOnCanSize;
	}

	public void setHex(String hex) {
		this.hex = hex;
	}

	public void setColorant4(String colorant4) {
		this.colorant4 = colorant4;
	}

	public void setColorant2(String colorant2) {
		this.colorant2 = colorant2;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setColorant6(String colorant6) {
		this.colorant6 = colorant6;
	}

	public void setQnt1(String qnt1) {
		this.qnt1 = qnt1;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBase(String base) {
		this.base = base;
	}

	public void setQnt3(String qnt3) {
		this.qnt3 = qnt3;
	}

	/**
	 * setRgb does not update hex, and setHex does not update rgb; the two are stored
	 * independently.
	 */
	public void setRgb(String rgb) {
		this.rgb = rgb;
	}

	/**
	 * With this setter for qnt_2, each of the 34 fields has exactly one getter and one setter.
	 */
	public void setQnt2(String qnt2) {
		this.qnt2 = qnt2;
	}
}
