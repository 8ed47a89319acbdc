/*
 * Stand-in for com.teamup.app_sync.AppSyncPaths (the library is not served here).
 * The full path of a file of the given name in the public Download folder (created if missing).
 */
package com.teamup.app_sync;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppSyncPaths {

    public static String get_download_folder_path(Context context, String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        return new File(folder, fileName).getAbsolutePath();
    }
}
