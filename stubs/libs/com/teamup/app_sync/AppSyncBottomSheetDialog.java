/*
 * Stand-in for com.teamup.app_sync.AppSyncBottomSheetDialog (the library is not served here).
 * Shows the given layout in a material BottomSheetDialog and leaves the inflated layout in view2.
 */
package com.teamup.app_sync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AppSyncBottomSheetDialog {

    /** The layout inflated by the last showSquared call. */
    public static View view2;
    private static BottomSheetDialog dialog;

    public static void showSquared(Context context, int layoutRes, boolean cancelable) {
        dismiss(context);
        dialog = new BottomSheetDialog(context);
        view2 = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog.setContentView(view2);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismiss(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
