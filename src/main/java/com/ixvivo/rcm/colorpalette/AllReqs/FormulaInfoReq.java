/*
 * Carries one formula entry as three strings (hex, code, amount), built either by the
 * three-argument constructor or by the no-argument one plus setters. @Keep keeps code shrinking
 * from stripping or renaming it.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import androidx.annotation.Keep;

@Keep
public class FormulaInfoReq {
    String hex,code,amount;

    public  FormulaInfoReq(){

    }

    public FormulaInfoReq(String hex, String code, String amount) {
        this.hex = hex;
        this.code = code;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public String getHex() {
        return hex;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }
}
