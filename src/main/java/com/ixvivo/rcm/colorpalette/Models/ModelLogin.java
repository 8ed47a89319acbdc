/*
 * Looks up the user records for a mobile number and publishes them through the static
 * response_data LiveData. load resets the value to null and enqueues get_login. The callback
 * stores the returned list, an empty list when the list has none, or null when reading the body
 * throws or the call fails.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.teamup.app_sync.AppSyncCurrentDate;
import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelLogin {
    public static MutableLiveData<ArrayList<UserResponseItem>> response_data = new MutableLiveData<>();

    /**
     * Must be called on the main thread because of the synchronous setValue. Observers tell a
     * found record from none by a non-empty versus an empty list.
     */
    public static void load(String mobile) {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        AppSyncCurrentDate.getDateTimeInFormat("hh:mm");

        // mobile is sent as a single string, exactly as given by the caller.
        apiService.get_login(mobile).enqueue(new Callback<ArrayList<UserResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<UserResponseItem>> call, retrofit2.Response<ArrayList<UserResponseItem>> response) {
                try {
                    if (response.body().size() > 0) {
                        ModelLogin.response_data.setValue(response.body());
                    } else {
                        ModelLogin.response_data.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelLogin.response_data.setValue(null);
                }
            }

            // Transport or parsing failures land here and publish null, the same value seen while
            // pending.
            @Override
            public void onFailure(Call<ArrayList<UserResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelLogin.response_data.setValue(null);
            }
        });
    }
}
