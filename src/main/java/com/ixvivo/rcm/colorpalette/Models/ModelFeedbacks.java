package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.FeedbacksResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

/**
 * Feedback entries for the current user.
 */
public class ModelFeedbacks {
    public static t<ArrayList<FeedbacksResponseItem>> response_data = new t<>();

    public static void load() {
        response_data.o(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);

        // The user id is read from Admin.tinyDB under "userid" when load runs. Changing the stored
        // id afterwards does not affect a request already sent.
        apiService.get_feedback(Admin.tinyDB.getString("userid")).u(new f_2<ArrayList<FeedbacksResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<FeedbacksResponseItem>> call, j.t<ArrayList<FeedbacksResponseItem>> response) {
                try {
                    // An empty body becomes a new empty list, so "no feedback yet" stays non-null
                    // and distinct from failure.
                    if (response.a().size() > 0) {
                        ModelFeedbacks.response_data.o(response.a());
                    } else {
                        ModelFeedbacks.response_data.o(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    // Null here matches onFailure, so callers see one value for both a broken body
                    // and a network error.
                    ModelFeedbacks.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<FeedbacksResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelFeedbacks.response_data.o(null);
            }
        });
    }
}
