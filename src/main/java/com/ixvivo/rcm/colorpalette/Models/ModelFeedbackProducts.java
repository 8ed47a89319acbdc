package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.FeedbackProductsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

/**
 * Holds the feedback product list. load takes no arguments, so each call refetches the same list.
 */
public class ModelFeedbackProducts {
    public static t<ArrayList<FeedbackProductsResponseItem>> response_data = new t<>();

    public static void load() {
        // Null before the request, so observers treat null as "not ready or failed".
        response_data.o(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);

        apiService.get_feedback_products().u(new f_2<ArrayList<FeedbackProductsResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<FeedbackProductsResponseItem>> call, j.t<ArrayList<FeedbackProductsResponseItem>> response) {
                try {
                    // An empty body is swapped for a new empty list, so observers get a non-null
                    // empty list rather than null.
                    if (response.a().size() > 0) {
                        ModelFeedbackProducts.response_data.o(response.a());
                    } else {
                        ModelFeedbackProducts.response_data.o(new ArrayList<>());
                    }
                } catch (Exception e) {
                    // Exceptions, including a null body at size(), fall through to null here, the
                    // same value as a network failure.
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelFeedbackProducts.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<FeedbackProductsResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelFeedbackProducts.response_data.o(null);
            }
        });
    }
}
