/*
 * Holds one order record: who placed it, quote and total as text, payment, order and transport
 * states, delivery details, address and city, plus two int values, id and up. It is filled either
 * through the 16-argument constructor or field by field through setters after the empty
 * constructor. It has no logic beyond storing and returning these values.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import androidx.annotation.Keep;

@Keep
public class pendingReq {
    /**
     * An int, so an instance made by the empty constructor reads 0 here and for up until set,
     * while every String field reads null.
     */
    int id;
    String Name;
    String Mobile;
    String UserId;
    String Quote;
    String total;
    String paymentStatus;
    String orderStatus;
    String transportStatus;
    String mode;
    String transportDetails;
    String status;
    String timer;
    String address;
    String city;
    int up;
public pendingReq(){}
    /**
     * Arguments are positional and 14 of the 16 are strings, so two swapped string values still
     * compile. The lower-case name, mobile, userId and quote parameters differ from the
     * capitalized fields, which is why those four assignments need no this.
     */
    public pendingReq(int id, String name, String mobile, String userId, String quote, String total, String paymentStatus, String orderStatus, String transportStatus, String mode, String transportDetails, String status, String timer, String address, String city, int up) {
        this.id = id;
        Name = name;
        Mobile = mobile;
        UserId = userId;
        Quote = quote;
        this.total= total;
        this.paymentStatus = paymentStatus;
        this.orderStatus = orderStatus;
        this.transportStatus = transportStatus;
        this.mode = mode;
        this.transportDetails = transportDetails;
        this.status= status;
        this.timer = timer;
        this.address= address;
        this.city= city;
        this.up= up;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return Name;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getQuote() {
        return Quote;
    }

    public String getStatus() {
        return status;
    }

    public String getTimer() {
        return timer;
    }

    public String getTotal() {
        return total;
    }

    public String getTransportDetails() {
        return transportDetails;
    }

    public String getTransportStatus() {
        return transportStatus;
    }

    public int getUp() {
        return up;
    }

    public String getUserId() {
        return UserId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes the capitalized field Mobile; the parameter's lower-case name keeps it from shadowing
     * that field.
     */
    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setQuote(String quote) {
        Quote = quote;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTransportDetails(String transportDetails) {
        this.transportDetails = transportDetails;
    }

    public void setTransportStatus(String transportStatus) {
        this.transportStatus = transportStatus;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
