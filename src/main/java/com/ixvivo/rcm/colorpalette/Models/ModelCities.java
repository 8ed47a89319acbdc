/*
 * Fetches the cities for one district from the remote service and publishes them through a shared
 * static LiveData. load first clears response_data to null, then enqueues get_city; the callback
 * later stores the returned list, an empty list when the server returns none, or null again when
 * the body cannot be read or the call fails. Observers therefore see null both while a request is
 * pending and after a failure.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.CityResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelCities {
    public static MutableLiveData<ArrayList<CityResponseItem>> response_data = new MutableLiveData<>();

    /**
     * Must run on the main thread, because setValue is called synchronously here before the
     * request is enqueued.
     */
    public static void load(String district) {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        // An earlier call is never cancelled. If load runs twice with different districts,
        // whichever response arrives last sets response_data.
        apiService.get_city(district).enqueue(new Callback<ArrayList<CityResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<CityResponseItem>> call, retrofit2.Response<ArrayList<CityResponseItem>> response) {
                try {
                    // Logs the final request URL; getClass() here names the anonymous callback,
                    // such as ModelCities$1.
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + response.raw().request().url());
                    if (response.body().size() > 0) {
                        ModelCities.response_data.setValue(response.body());
                    } else {
                        ModelCities.response_data.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelCities.response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CityResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelCities.response_data.setValue(null);
            }
        });
    }
}
