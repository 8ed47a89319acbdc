/*
 * Stand-in for com.teamup.app_sync.AppSyncKeyboardSettings (the library is not served here).
 * Hides the soft keyboard of the given activity.
 */
package com.teamup.app_sync;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppSyncKeyboardSettings {

    public static void hideKeyBoard(Context context) {
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
