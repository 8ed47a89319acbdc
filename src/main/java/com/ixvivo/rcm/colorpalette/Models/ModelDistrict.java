/*
 * Fetches the districts of one state and publishes them through a static LiveData that every
 * observer shares. load resets the value to null, then enqueues the request. On a reply the
 * callback stores the list, or a new empty list if it has no items; on any exception or network
 * failure it stores null. A null value thus covers both pending and failed requests.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.DistrictResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

/**
 * Districts for a single state, fetched through get_district. This holder is separate from
 * ModelDistricts, so loading one never touches the other.
 */
public class ModelDistrict {
    public static MutableLiveData<ArrayList<DistrictResponseItem>> response_data = new MutableLiveData<>();

    /**
     * state is passed straight to get_district. Must be called on the main thread because setValue
     * runs here.
     */
    public static void load(String state) {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        apiService.get_district(state).enqueue(new Callback<ArrayList<DistrictResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<DistrictResponseItem>> call, retrofit2.Response<ArrayList<DistrictResponseItem>> response) {
                try {
                    // A null body, as Retrofit gives for a non-2xx reply, makes size() throw,
                    // which lands in the catch.
                    if (response.body().size() > 0) {
                        ModelDistrict.response_data.setValue(response.body());
                    } else {
                        ModelDistrict.response_data.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelDistrict.response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DistrictResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelDistrict.response_data.setValue(null);
            }
        });
    }
}
