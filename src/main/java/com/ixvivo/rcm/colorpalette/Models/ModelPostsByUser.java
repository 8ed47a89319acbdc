/*
 * Fetches the posts of one user, returned as TestimonialsResponseItem entries, and publishes them
 * through the static response_data LiveData. load clears the value and takes the current time in
 * the "hh:mm" pattern as plain text. It sends that time with the user id to get_posts_by_user. The
 * callback logs the request URL, then stores the list, an empty list, or null on an exception or
 * failed call.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.teamup.app_sync.AppSyncCurrentDate;
import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelPostsByUser {
    public static MutableLiveData<ArrayList<TestimonialsResponseItem>> response_data = new MutableLiveData<>();

    /**
     * Call on the main thread, since setValue runs here before the request is queued.
     */
    public static void load(String userid) {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        // Unlike ModelLoginInfoById, the time is sent unencrypted and no time zone goes with it.
        String current_time = AppSyncCurrentDate.getDateTimeInFormat("hh:mm");

        apiService.get_posts_by_user(userid, current_time).enqueue(new Callback<ArrayList<TestimonialsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<TestimonialsResponseItem>> call, retrofit2.Response<ArrayList<TestimonialsResponseItem>> response) {
                try {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + response.raw().request().url());
                    if (response.body().size() > 0) {
                        ModelPostsByUser.response_data.setValue(response.body());
                    } else {
                        ModelPostsByUser.response_data.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelPostsByUser.response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TestimonialsResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelPostsByUser.response_data.setValue(null);
            }
        });
    }
}
