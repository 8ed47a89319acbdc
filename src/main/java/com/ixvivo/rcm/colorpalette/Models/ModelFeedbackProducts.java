/*
 * Fetches the list returned by get_feedback_products, which takes no arguments, into a static
 * LiveData shared by all observers. load clears the value to null first. The callback then sets
 * the returned list, an empty list when it has no items, or null if reading the body throws or the
 * request fails.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.FeedbackProductsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelFeedbackProducts {
    public static MutableLiveData<ArrayList<FeedbackProductsResponseItem>> response_data = new MutableLiveData<>();

    /**
     * Call on the main thread. setValue here runs before the request is queued, so an observer
     * sees null at once.
     */
    public static void load() {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        apiService.get_feedback_products().enqueue(new Callback<ArrayList<FeedbackProductsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<FeedbackProductsResponseItem>> call, retrofit2.Response<ArrayList<FeedbackProductsResponseItem>> response) {
                try {
                    // A non-empty list is stored as the same object Retrofit returned; the empty
                    // case stores a new ArrayList instead.
                    if (response.body().size() > 0) {
                        ModelFeedbackProducts.response_data.setValue(response.body());
                    } else {
                        ModelFeedbackProducts.response_data.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelFeedbackProducts.response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeedbackProductsResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelFeedbackProducts.response_data.setValue(null);
            }
        });
    }
}
