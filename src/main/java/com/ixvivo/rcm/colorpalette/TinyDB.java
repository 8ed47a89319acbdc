/*
 * Wraps a single private SharedPreferences file named "TinyDB" with string and boolean getters and
 * setters plus a wipe. Missing keys read as an empty string or false.
 */
package com.ixvivo.rcm.colorpalette;

import android.content.Context;
import android.content.SharedPreferences;

public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        // Going through the application context means the store never holds on to an activity that
        // was passed in.
        preferences = appContext.getApplicationContext().getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // this sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
