/*
 * Groups three hex strings, labelled top, middle and bottom, with one more string named other. The
 * single constructor sets all four, and setters can replace them later.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

import androidx.annotation.Keep;

@Keep
public class ShadeFamilyItem {


    /**
     * The fields are public as well as having accessors, so code can change them directly without
     * going through the setters. With no no-argument constructor, every instance starts from four
     * given values.
     */
    public String other,hexTop,hexMiddle,hexBottom;

    public ShadeFamilyItem(String other, String hexTop, String hexMiddle, String hexBottom) {
        this.other = other;
        this.hexTop = hexTop;
        this.hexMiddle = hexMiddle;
        this.hexBottom = hexBottom;
    }

    public String getHexBottom() {
        return hexBottom;
    }

    public String getHexMiddle() {
        return hexMiddle;
    }

    public String getHexTop() {
        return hexTop;
    }

    public String getOther() {
        return other;
    }

    public void setHexBottom(String hexBottom) {
        this.hexBottom = hexBottom;
    }

    public void setHexMiddle(String hexMiddle) {
        this.hexMiddle = hexMiddle;
    }

    public void setHexTop(String hexTop) {
        this.hexTop = hexTop;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
