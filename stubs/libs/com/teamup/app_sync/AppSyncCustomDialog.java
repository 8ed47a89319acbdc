/*
 * Stand-in for com.teamup.app_sync.AppSyncCustomDialog (the library is not served here).
 * Shows the given layout as a full-window dialog on the given background colour and leaves the
 * inflated layout in view2. Each screen (context) has its own dialog: showDialog replaces that
 * screen's earlier one, and stopPleaseWaitDialog closes only the one its screen showed.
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

import java.util.Map;
import java.util.WeakHashMap;

public class AppSyncCustomDialog {

    /** The layout inflated by the last showDialog call. */
    public static View view2;
    private static final Map<Context, Dialog> dialogs = new WeakHashMap<>();

    public static void showDialog(Context context, int layoutRes, int backgroundColorRes, boolean cancelable) {
        stopPleaseWaitDialog(context);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view2 = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog.setContentView(view2);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, backgroundColorRes)));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        dialogs.put(context, dialog);
    }

    public static void stopPleaseWaitDialog(Context context) {
        Dialog dialog = dialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
