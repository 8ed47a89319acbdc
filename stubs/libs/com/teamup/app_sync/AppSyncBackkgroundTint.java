/*
 * Stand-in for com.teamup.app_sync.AppSyncBackkgroundTint (sic; the library is not served here).
 * Tints a view's background with a colour resource or a hex colour.
 */
package com.teamup.app_sync;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public class AppSyncBackkgroundTint {

    public static void setBackgroundTint(int colorRes, View view, Context context) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }

    /** Throws IllegalArgumentException when hexColor is not a colour Color.parseColor accepts. */
    public static void setBackgroundTint(String hexColor, View view, Context context) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(Color.parseColor(hexColor)));
    }
}
