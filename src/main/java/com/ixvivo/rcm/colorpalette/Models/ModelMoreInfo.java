/*
 * Loads the list from get_more_info, which takes no arguments, into the static response_data
 * LiveData shared by all observers. Each load first sets the value to null. The callback then sets
 * the returned list, an empty list when it has no items, or null when reading the body throws or
 * the call fails.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.MoreInfoResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelMoreInfo {
    public static MutableLiveData<ArrayList<MoreInfoResponseItem>> response_data = new MutableLiveData<>();

    /**
     * Must run on the main thread because setValue is called here directly. Repeat calls queue new
     * requests without cancelling earlier ones.
     */
    public static void load() {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        apiService.get_more_info().enqueue(new Callback<ArrayList<MoreInfoResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<MoreInfoResponseItem>> call, retrofit2.Response<ArrayList<MoreInfoResponseItem>> response) {
                try {
                    // Error replies carry a null body, which fails at size() and falls to the
                    // catch.
                    if (response.body().size() > 0) {
                        ModelMoreInfo.response_data.setValue(response.body());
                    } else {
                        ModelMoreInfo.response_data.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelMoreInfo.response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MoreInfoResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelMoreInfo.response_data.setValue(null);
            }
        });
    }
}
