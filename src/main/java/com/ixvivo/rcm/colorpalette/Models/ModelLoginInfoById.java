/*
 * Fetches a user's records by id and publishes them through the static response_data LiveData.
 * Before the request, load takes the current time as "hh:mm" and the device's default time zone
 * id. It passes each through AppSyncEncryptDecrypt.Encrypt and sends both with the id to
 * get_login_info_by_id. The callback logs the request URL, then stores the list, an empty list, or
 * null on an exception or failed call.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.teamup.app_sync.AppSyncCurrentDate;
import com.teamup.app_sync.AppSyncEncryptDecrypt;
import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.TimeZone;

public class ModelLoginInfoById {
    public static MutableLiveData<ArrayList<UserResponseItem>> response_data = new MutableLiveData<>();

    public static void load(String userid) {
        response_data.setValue(null);
        // Both values are computed once per load, at call time, so they reflect the moment the
        // request was built rather than when the reply arrives.
        String current_time = AppSyncEncryptDecrypt.Encrypt(AppSyncCurrentDate.getDateTimeInFormat("hh:mm"));
        String timezone = AppSyncEncryptDecrypt.Encrypt(TimeZone.getDefault().getID());
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        apiService.get_login_info_by_id(userid, current_time, timezone).enqueue(new Callback<ArrayList<UserResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<UserResponseItem>> call, retrofit2.Response<ArrayList<UserResponseItem>> response) {
                try {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + response.raw().request().url());
                    // A null body on an error status throws at size() and is caught, so null is
                    // published.
                    if (response.body().size() > 0) {
                        ModelLoginInfoById.response_data.setValue(response.body());
                    } else {
                        ModelLoginInfoById.response_data.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelLoginInfoById.response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<UserResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelLoginInfoById.response_data.setValue(null);
            }
        });
    }
}
