/*
 * Stand-in for com.teamup.app_sync.AppSyncPleaseWait (the library is not served here).
 * One please-wait (progress) dialog with a message; stopDialog closes it from any thread and does
 * nothing when none is showing.
 */
package com.teamup.app_sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppSyncPleaseWait {

    private static ProgressDialog dialog;

    public static void showDialog(Context context, String message, boolean cancelable) {
        close();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void stopDialog(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            close();
        } else {
            new Handler(Looper.getMainLooper()).post(AppSyncPleaseWait::close);
        }
    }

    private static void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
