/*
 * Stand-in for com.teamup.app_sync.AppSyncCopyPaste (the library is not served here).
 * Puts the text on the clipboard.
 */
package com.teamup.app_sync;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class AppSyncCopyPaste {

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
