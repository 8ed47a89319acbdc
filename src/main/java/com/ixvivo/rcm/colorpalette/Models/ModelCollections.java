/*
 * Requests the collections matching a color code and collection name and exposes the result
 * through the static response_data LiveData. Each load resets the value to null and enqueues
 * get_collections. The callback later replaces it with the returned list, a fresh empty list when
 * the list has no items, or null when reading the body throws or the call fails.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.CollectionsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

/**
 * Holds collections for one color_code and collection pair. It is static and shared, so the last load
 * wins for every observer.
 */
public class ModelCollections {
    public static MutableLiveData<ArrayList<CollectionsResponseItem>> response_data = new MutableLiveData<>();

    /**
     * Call from the main thread, because setValue runs here synchronously and LiveData rejects it
     * on other threads. Both arguments go to get_collections unchanged.
     */
    public static void load(String color_code, String collection) {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        apiService.get_collections(color_code, collection).enqueue(new Callback<ArrayList<CollectionsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<CollectionsResponseItem>> call, retrofit2.Response<ArrayList<CollectionsResponseItem>> response) {
                try {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + response.raw().request().url());
                    // A non-2xx reply leaves body() null under Retrofit, so size() throws
                    // NullPointerException and the catch below publishes null rather than an empty
                    // list.
                    if (response.body().size() > 0) {
                        ModelCollections.response_data.setValue(response.body());
                    } else {
                        ModelCollections.response_data.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelCollections.response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CollectionsResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelCollections.response_data.setValue(null);
            }
        });
    }
}
