/*
 * Loads every district for a state code via get_all_districts into the shared response_data
 * LiveData, a separate holder from ModelDistrict. The value goes to null when load starts. It is
 * later set to the returned list, an empty list when none come back, or null on a read error or
 * failed call.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.DistrictsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelDistricts {
    public static MutableLiveData<ArrayList<DistrictsResponseItem>> response_data = new MutableLiveData<>();

    /**
     * Runs setValue synchronously, so callers must be on the main thread. Overlapping calls are
     * not cancelled, and whichever reply arrives last sets the value.
     */
    public static void load(String state_code) {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        apiService.get_all_districts(state_code).enqueue(new Callback<ArrayList<DistrictsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<DistrictsResponseItem>> call, retrofit2.Response<ArrayList<DistrictsResponseItem>> response) {
                try {
                    if (response.body().size() > 0) {
                        ModelDistricts.response_data.setValue(response.body());
                    } else {
                        ModelDistricts.response_data.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelDistricts.response_data.setValue(null);
                }
            }

            // Called for network or conversion errors; an HTTP error status comes to onResponse
            // instead.
            @Override
            public void onFailure(Call<ArrayList<DistrictsResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelDistricts.response_data.setValue(null);
            }
        });
    }
}
