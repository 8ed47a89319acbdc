/*
 * Carries the eight values of one cart line, all as strings, including the amounts in total and
 * charges, so no arithmetic or format check happens here. It is filled either through the full
 * constructor or through setters after the empty one.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import androidx.annotation.Keep;

@Keep
public class UpdateCartReq {
    String postId;
    String productName;
    String productAvail;
    String shadeNo;
    String eleg;
    String per;
    String total;
    String charges;

    public UpdateCartReq(){}
    /**
     * Assigns each argument to the field of the same name without checks, so null or empty values
     * are kept as given.
     */
    public UpdateCartReq(String postId, String productName, String productAvail, String shadeNo, String eleg, String per, String total, String charges){
        this.postId = postId;
        this.productName = productName;
        this.productAvail = productAvail;
        this.shadeNo = shadeNo;
        this.eleg = eleg;
        this.per= per;
        this.total= total;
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

    public String getPostId() {
        return postId;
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

    public void setPostId(String postId) {
        this.postId = postId;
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
