/*
 * Stand-in for com.teamup.app_sync.AppSyncDialog (the library is not served here).
 * A message dialog with a title and one button that closes it.
 */
package com.teamup.app_sync;

import android.app.AlertDialog;
import android.content.Context;

public class AppSyncDialog {

    public static void showDialog(Context context, String title, String message, String buttonText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }
}
