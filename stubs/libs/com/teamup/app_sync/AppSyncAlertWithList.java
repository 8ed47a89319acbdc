/*
 * Stand-in for com.teamup.app_sync.AppSyncAlertWithList (the library is not served here).
 * Shows a list dialog with the given icon, title and items; choosing an item closes it.
 */
package com.teamup.app_sync;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;

public class AppSyncAlertWithList {

    public static void showListDialog(Context context, ArrayList<String> items, int iconRes, String title) {
        new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), (dialog, which) -> dialog.dismiss())
                .show();
    }
}
