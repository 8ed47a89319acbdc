/*
 * Stand-in for com.teamup.app_sync.AppSyncBackPressed (the library is not served here).
 * Double back to exit: the caller calls enable() from its onBackPressed, once per press. The
 * first press toasts; a second press within two seconds finishes the activity.
 */
package com.teamup.app_sync;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

public class AppSyncBackPressed {

    private static final long INTERVAL_MS = 2000;
    private static long lastPress;

    public static void enable(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (lastPress > 0 && now - lastPress <= INTERVAL_MS) {
            lastPress = 0;
            activity.finish();
        } else {
            lastPress = now;
            Toast.makeText(activity, "Press back again to exit", Toast.LENGTH_SHORT).show();
        }
    }
}
