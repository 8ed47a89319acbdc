/*
 * Stand-in for com.teamup.app_sync.AppSyncPermissions (the library is not served here).
 * Checks and asks runtime permissions through the framework (ActivityCompat).
 */
package com.teamup.app_sync;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class AppSyncPermissions {

    private static final String[] READ_WRITE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int ASK_REQUEST_CODE = 1;

    public static boolean check_read_write_permission(Activity activity) {
        for (String permission : READ_WRITE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void READ_WRITE_STORAAGE(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, READ_WRITE, requestCode);
    }

    /** context must be an Activity: only an activity can ask. */
    public static void askPermissions(Context context, String[] permissions) {
        ActivityCompat.requestPermissions((Activity) context, permissions, ASK_REQUEST_CODE);
    }
}
