package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.teamup.app_sync.AppSyncCurrentDate;
import com.teamup.app_sync.AppSyncEncryptDecrypt;
import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Looks up user info by id. The request also sends the device's current time and time zone.
 */
public class ModelLoginInfoById {
    public static t<ArrayList<UserResponseItem>> response_data = new t<>();

    public static void load(String params) {
        response_data.o(null);
        // The time is read when load runs, formatted with the pattern "hh:mm", and encrypted
        // before sending.
        String current_time = AppSyncEncryptDecrypt.Encrypt(AppSyncCurrentDate.getDateTimeInFormat("hh:mm"));
        // The zone ID (for example "Asia/Kolkata") is encrypted separately, so the server receives
        // two independently encrypted values.
        String timezone = AppSyncEncryptDecrypt.Encrypt(TimeZone.getDefault().getID());
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);

        apiService.get_login_info_by_id(params, current_time, timezone).u(new f_2<ArrayList<UserResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<UserResponseItem>> call, j.t<ArrayList<UserResponseItem>> response) {
                try {
                    // The log runs before the size check, so an exception here also leaves null
                    // even when the body is fine.
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + response.f().n0().j());
                    if (response.a().size() > 0) {
                        ModelLoginInfoById.response_data.o(response.a());
                    } else {
                        ModelLoginInfoById.response_data.o(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelLoginInfoById.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<UserResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelLoginInfoById.response_data.o(null);
            }
        });
    }
}
