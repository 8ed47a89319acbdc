/*
 * Immutable record: four final strings (snumber, namer, hex, group) are set once by the
 * constructor and exposed only through getters, so an instance never changes after creation.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

public class ShadeItem {

    private final String snumber, namer, hex, group;

    public ShadeItem(String snumber, String namer, String hex, String group) {
        this.snumber = snumber;
        this.namer = namer;
        this.hex = hex;
        this.group = group;
    }

    public String getGroup() {
        return group;
    }

    public String getHex() {
        return hex;
    }

    public String getNamer() {
        return namer;
    }

    public String getSnumber() {
        return snumber;
    }
}
