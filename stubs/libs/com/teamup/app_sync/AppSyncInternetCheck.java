/*
 * Stand-in for com.teamup.app_sync.AppSyncInternetCheck (the library is not served here).
 * Toasts when the device has no connected network (needs ACCESS_NETWORK_STATE).
 */
package com.teamup.app_sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class AppSyncInternetCheck {

    public static void checkInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }
}
