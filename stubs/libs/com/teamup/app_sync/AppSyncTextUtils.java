/*
 * Stand-in for com.teamup.app_sync.AppSyncTextUtils (the library is not served here).
 * check_empty_and_null: true when the value is not null, not empty and not the text "null"
 * (the 3-argument form toasts the message when false); check_empty: true when there is text.
 */
package com.teamup.app_sync;

import android.content.Context;
import android.widget.Toast;

public class AppSyncTextUtils {

    public static boolean check_empty_and_null(String value) {
        return value != null && !value.isEmpty() && !value.equals("null");
    }

    public static boolean check_empty_and_null(String value, Context context, String toastIfEmpty) {
        boolean ok = check_empty_and_null(value);
        if (!ok) {
            Toast.makeText(context, toastIfEmpty, Toast.LENGTH_SHORT).show();
        }
        return ok;
    }

    public static boolean check_empty(String value) {
        return value != null && !value.isEmpty();
    }
}
