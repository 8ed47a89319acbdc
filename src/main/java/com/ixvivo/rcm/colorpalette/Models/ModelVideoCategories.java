/*
 * Fetches the video category list and publishes it through the static response_data, which every
 * caller shares. load sets it to null and enqueues the request. The callback then sets the body
 * when it is non-empty, a fresh empty list when it is empty, or null on an exception or network
 * failure.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.VideoCategoriesResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ModelVideoCategories {
    public static MutableLiveData<ArrayList<VideoCategoriesResponseItem>> response_data = new MutableLiveData<>();
    public ModelVideoCategories() {}

    /**
     * Must be called on the main thread because of setValue. Retrofit's Android callbacks also
     * arrive on the main thread, so the callback can use setValue too.
     */
    public static void load() {
        response_data.setValue(null);

        GetDataService api = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<VideoCategoriesResponseItem>> call = api.get_video_categories();
        call.enqueue(new Callback<ArrayList<VideoCategoriesResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<VideoCategoriesResponseItem>> call, Response<ArrayList<VideoCategoriesResponseItem>> response) {
                try {
                    if (response.body().size() > 0) {
                        response_data.setValue(response.body());
                    } else {
                        // An empty list, unlike null, tells observers that the request worked but
                        // found nothing.
                        response_data.setValue(new ArrayList<> ());
                    };
                } catch (Exception e) {
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),""+e);
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<VideoCategoriesResponseItem>> call, Throwable t) {
                //Log
                Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),""+t);
                response_data.setValue(null);
            };
        });
    };
};
