/*
 * Stand-in for com.teamup.app_sync.AppSyncToast (the library is not served here).
 * A short toast with the given text.
 */
package com.teamup.app_sync;

import android.content.Context;
import android.widget.Toast;

public class AppSyncToast {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
