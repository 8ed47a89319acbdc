/*
 * Stand-in for com.teamup.app_sync.AppSyncCurrentDate (the library is not served here).
 * Today's date as dd/MM/yyyy, and the current date and time in a SimpleDateFormat pattern.
 */
package com.teamup.app_sync;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppSyncCurrentDate {

    public static String getDate() {
        return getDateTimeInFormat("dd/MM/yyyy");
    }

    public static String getDateTimeInFormat(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
