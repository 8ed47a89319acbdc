/*
 * Stand-in for com.teamup.app_sync.AppSyncOpenUrl (the library is not served here).
 * Both members open the URL with an ACTION_VIEW intent (a browser, or the app that handles it).
 */
package com.teamup.app_sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppSyncOpenUrl {

    public static void openUrl(Context context, String url) {
        openUrlViaIntent(context, url);
    }

    public static void openUrlViaIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
