/*
 * Stand-in for com.shockwave.pdfium.util.SizeF (pdfium-android 1.9.2): a width and height as floats.
 */
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
