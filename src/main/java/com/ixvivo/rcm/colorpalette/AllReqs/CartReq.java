/*
 * Holds one cart line as seven strings, filled either all at once by the full constructor or one
 * at a time by the setters. Getters return each value unchanged. The @Keep annotation stops code
 * shrinking from removing or renaming the class and its members.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import androidx.annotation.Keep;

@Keep
public class CartReq {
    /**
     * All seven fields are package-private Strings, so any number here is stored as text and
     * callers must parse it before doing arithmetic.
     */
    String productName,productAvail,shadeNo,eleg,per,total,charges;

    /**
     * Leaves every field null until a setter fills it.
     */
    public CartReq(){

    }

    public CartReq(String productName, String productAvail, String shadeNo, String eleg, String per, String total, String charges) {
        this.productName = productName;
        this.productAvail = productAvail;
        this.shadeNo = shadeNo;
        this.eleg = eleg;
        this.per = per;
        this.total = total;
        this.charges = charges;
    }

    public String getCharges() {
        return charges;
    }

    public String getEleg() {
        return eleg;
    }

    public String getPer() {
        return per;
    }

    public String getProductAvail() {
        return productAvail;
    }

    public String getProductName() {
        return productName;
    }

    public String getShadeNo() {
        return shadeNo;
    }

    public String getTotal() {
        return total;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

    public void setEleg(String eleg) {
        this.eleg = eleg;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public void setProductAvail(String productAvail) {
        this.productAvail = productAvail;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShadeNo(String shadeNo) {
        this.shadeNo = shadeNo;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
