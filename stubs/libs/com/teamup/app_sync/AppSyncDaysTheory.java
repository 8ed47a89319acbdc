/*
 * Stand-in for com.teamup.app_sync.AppSyncDaysTheory (the library is not served here).
 * Converts a date/time text from one SimpleDateFormat pattern to another.
 */
package com.teamup.app_sync;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppSyncDaysTheory {

    /** Returns value unchanged when it does not match inputPattern. */
    public static String ConvertTo(String inputPattern, String value, String outputPattern) {
        try {
            return new SimpleDateFormat(outputPattern).format(new SimpleDateFormat(inputPattern).parse(value));
        } catch (ParseException e) {
            return value;
        }
    }
}
