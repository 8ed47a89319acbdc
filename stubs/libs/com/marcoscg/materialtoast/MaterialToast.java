/*
 * Stand-in for com.marcoscg.materialtoast.MaterialToast (the library is not served here).
 * A toast showing an icon and a message on a rounded background of the given colour, for the
 * given duration (Toast.LENGTH_SHORT or LENGTH_LONG).
 */
package com.marcoscg.materialtoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

/**
 * Each setter stores its value and returns this for chaining, and show() builds a new view on
 * every call: 12dp padding, 24dp rounded corners, a 24dp icon only when a non-zero resource is
 * set, and black text when the background's luminance is above 0.5, otherwise white.
 */
public class MaterialToast {

    private final Context context;
    private String message = "";
    private int iconRes;
    private int duration = Toast.LENGTH_SHORT;
    private int backgroundColor = Color.DKGRAY;

    public MaterialToast(Context context) {
        this.context = context;
    }

    public MaterialToast setMessage(String message) {
        this.message = message;
        return this;
    }

    public MaterialToast setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public MaterialToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public MaterialToast setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(24 * density);
        layout.setBackground(background);

        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            int size = Math.round(24 * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(pad);
            layout.addView(icon, params);
        }

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(ColorUtils.calculateLuminance(backgroundColor) > 0.5 ? Color.BLACK : Color.WHITE);
        layout.addView(text);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.show();
    }
}
