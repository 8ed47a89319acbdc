/*
 * Stand-in for com.teamup.app_sync.AppSyncUpdate (the library is not served here).
 * Compares two dotted versions number by number and, only when the server's is newer, offers
 * the update in a dialog that opens the app's store page.
 */
package com.teamup.app_sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class AppSyncUpdate {

    public static void checkForUpdate(Activity activity, String serverVersion, String currentVersion) {
        if (!isNewer(serverVersion, currentVersion)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("Version " + serverVersion + " is available. You have version " + currentVersion + ".")
                .setPositiveButton("Update", (d, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))))
                .setNegativeButton("Later", null)
                .show();
    }

    /** False when either version is missing or not made of dot-separated numbers. */
    private static boolean isNewer(String serverVersion, String currentVersion) {
        if (serverVersion == null || currentVersion == null) {
            return false;
        }
        try {
            String[] server = serverVersion.trim().split("\\.");
            String[] current = currentVersion.trim().split("\\.");
            for (int i = 0; i < Math.max(server.length, current.length); i++) {
                int s = i < server.length ? Integer.parseInt(server[i]) : 0;
                int c = i < current.length ? Integer.parseInt(current[i]) : 0;
                if (s != c) {
                    return s > c;
                }
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
