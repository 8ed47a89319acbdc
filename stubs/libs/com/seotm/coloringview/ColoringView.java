/*
 * Stand-in for com.seotm.coloringview.ColoringView (the library is not served here).
 * Shows the image (the layout's android:src, or setImage); a tap fills the touched region (the
 * connected pixels of the touched pixel's colour) with the paint colour. Nothing is filled before a
 * paint colour is set.
 */
package com.seotm.coloringview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayDeque;

public class ColoringView extends AppCompatImageView {

    private Bitmap bitmap;
    private Integer paintColor;

    public ColoringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() != null) {
            setImage(getDrawable());
        }
    }

    /** Shows a fresh, uncoloured copy of the drawable. */
    public void setImage(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        setImageBitmap(bitmap);
    }

    /** Puts a saved colouring back: no ColoringState holds one here, so the picture stays as it is. */
    public void setState(ColoringState state) {
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            if (bitmap != null && paintColor != null) {
                float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                Matrix inverse = new Matrix();
                getImageMatrix().invert(inverse);
                inverse.mapPoints(point);
                int x = (int) point[0];
                int y = (int) point[1];
                if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                    fill(x, y, paintColor);
                    invalidate();
                }
            }
        }
        return true;
    }

    /** Scanline flood fill of the region of (x, y)'s colour. */
    private void fill(int x, int y, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int target = pixels[y * width + x];
        if (target == color) {
            return;
        }
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        queue.add(new int[]{x, y});
        while (!queue.isEmpty()) {
            int[] p = queue.poll();
            int row = p[1] * width;
            if (pixels[row + p[0]] != target) {
                continue;
            }
            int left = p[0];
            while (left > 0 && pixels[row + left - 1] == target) {
                left--;
            }
            int right = p[0];
            while (right < width - 1 && pixels[row + right + 1] == target) {
                right++;
            }
            boolean spanAbove = false;
            boolean spanBelow = false;
            for (int i = left; i <= right; i++) {
                pixels[row + i] = color;
                if (p[1] > 0) {
                    boolean match = pixels[row - width + i] == target;
                    if (match && !spanAbove) {
                        queue.add(new int[]{i, p[1] - 1});
                    }
                    spanAbove = match;
                }
                if (p[1] < height - 1) {
                    boolean match = pixels[row + width + i] == target;
                    if (match && !spanBelow) {
                        queue.add(new int[]{i, p[1] + 1});
                    }
                    spanBelow = match;
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
