/*
 * Checks that a shade picked on the palette screen, opened from ColorFill, is painted into the
 * region of the picture that is tapped. Native graphics mode gives real bitmap pixels, so the
 * painted colours can be read back and compared.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.ixvivo.rcm.colorpalette.AllActivities.ColorFill;
import com.seotm.coloringview.ColoringView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Colour fill: a shade picked in Dream Colours' select mode paints the touched region of the picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorFillTest extends AppTest {

    @Test
    public void pickedShadeFillsTheTouchedRegion() {
        // Common.counter is static and is set before ColorFill is built, so the screen reads this
        // value.
        Common.counter = 1;
        ActivityController<ColorFill> fill = Robolectric.buildActivity(ColorFill.class).setup();
        fill.get().findViewById(R.id.color_btn).performClick();
        Activity palette = follow();
        // ColorFill is stopped while the palette is on top.
        fill.pause().stop();
        // Row 1 of the top list, then the image in row 2 of the bottom list, picks the shade. That
        // second click must finish the palette.
        row(palette, R.id.top_recycler, 1).performClick();
        row(palette, R.id.bottom_recycler, 2).findViewById(R.id.menu_item_image).performClick();
        assertTrue(palette.isFinishing());
        fill.restart().start().resume();

        ColoringView picture = fill.get().findViewById(R.id.coloringView);
        settle();
        // Taps the centre of the laid-out picture. settle() has just run layout, so the sizes are
        // non-zero.
        float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;
        // A down event followed by an up event at the same point forms a tap. Both use time 0 and
        // no meta state.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The pixel at half the width and three quarters of the height lies in the filled region
        // and must hold the picked shade. The corner stays white, so only the touched region
        // changed.
        assertEquals(Color.parseColor("#2D7F7A"), shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 3 / 4));
        assertEquals(Color.WHITE, shown.getPixel(0, 0));
    }
}
