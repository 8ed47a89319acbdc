/*
 * Loads the feedback entries for the current user into the static response_data LiveData. When
 * load runs, the user id is read from Admin.tinyDB under the key "userid" and sent with
 * get_feedback. After the value is first cleared to null, the reply becomes the stored list, an
 * empty list, or null on error or failure.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.FeedbacksResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelFeedbacks {
    public static MutableLiveData<ArrayList<FeedbacksResponseItem>> response_data = new MutableLiveData<>();

    public static void load() {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        // userid is read at call time, not cached, so each load uses whatever id is stored at that
        // moment.
        apiService.get_feedback(Admin.tinyDB.getString("userid")).enqueue(new Callback<ArrayList<FeedbacksResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<FeedbacksResponseItem>> call, retrofit2.Response<ArrayList<FeedbacksResponseItem>> response) {
                try {
                    // A null body from an error reply throws at size() and is caught, publishing
                    // null.
                    if (response.body().size() > 0) {
                        ModelFeedbacks.response_data.setValue(response.body());
                    } else {
                        ModelFeedbacks.response_data.setValue(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelFeedbacks.response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeedbacksResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelFeedbacks.response_data.setValue(null);
            }
        });
    }
}
