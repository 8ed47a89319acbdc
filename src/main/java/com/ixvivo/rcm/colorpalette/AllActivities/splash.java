/*
 * A startup screen with no layout. It applies a saved language, keeps any notification value from
 * the launch intent, then opens the dashboard or the mobile sign-in screen by the stored login
 * flag. It finishes itself, so Back does not return to it.
 */
package com.ixvivo.rcm.colorpalette.AllActivities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvivo.rcm.colorpalette.Modules.Admin;

import java.util.Locale;

public class splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before Admin.tinyDB is read below.
        Admin.initializeTinyDB(this);
        if (!Admin.tinyDB.getString("locale").isEmpty()) {
            Locale locale = new Locale(Admin.tinyDB.getString("locale"));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        // Only a non-null extra overwrites Admin.notif_value; otherwise the earlier value stays.
        if (getIntent().getStringExtra("notif_value") != null)
            Admin.notif_value = getIntent().getStringExtra("notif_value");
        if (Admin.tinyDB.getBoolean("login"))
            startActivity(new Intent(splash.this, DashBoard.class));
        else
            startActivity(new Intent(splash.this, MobileAuth.class));
        finish();
    }
}
