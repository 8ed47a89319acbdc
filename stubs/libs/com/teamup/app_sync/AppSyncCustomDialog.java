/*
 * Stand-in for com.teamup.app_sync.AppSyncCustomDialog (the library is not served here).
 * Shows the given layout as a full-window dialog on the given background colour and leaves the
 * inflated layout in view2; stopPleaseWaitDialog closes it.
 */
package com.teamup.app_sync;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

public class AppSyncCustomDialog {

    /** The layout inflated by the last showDialog call. */
    public static View view2;
    private static Dialog dialog;

    public static void showDialog(Context context, int layoutRes, int backgroundColorRes, boolean cancelable) {
        stopPleaseWaitDialog(context);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view2 = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog.setContentView(view2);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, backgroundColorRes)));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void stopPleaseWaitDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
