/*
 * Stand-in for com.seotm.coloringview.ColoringState (the library is not served here).
 * A saved colouring: a copy of the coloured picture that ColoringView.setState puts back.
 */
package com.seotm.coloringview;

import android.graphics.Bitmap;

public class ColoringState {

    final Bitmap bitmap;

    ColoringState(Bitmap bitmap) {
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
