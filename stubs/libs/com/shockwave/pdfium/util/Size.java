/*
 * Stand-in for com.shockwave.pdfium.util.Size (pdfium-android 1.9.2): a width and height in pixels.
 */
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
