/*
 * Stand-in for com.teamup.app_sync.AppSyncProgressDialog (the library is not served here).
 * status is the callback a screen implements for "progress completed"; StopDialog closes the
 * progress dialog the screen shows, which in this app is the AppSyncPleaseWait one.
 */
package com.teamup.app_sync;

import android.content.Context;

public class AppSyncProgressDialog {

    public interface status {
        void completed();
    }

    public static void StopDialog(Context context) {
        AppSyncPleaseWait.stopDialog(context);
    }
}
