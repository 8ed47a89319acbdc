package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.CollectionsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

/**
 * Holds collections for one city_id and user_id pair. It is static and shared, so the last load
 * wins for every observer.
 */
public class ModelCollections {
    public static t<ArrayList<CollectionsResponseItem>> response_data = new t<>();

    public static void load(String city_id, String user_id) {
        // Reset to null up front, so observers see null both while waiting and after any failure.
        response_data.o(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);

        apiService.get_collections(city_id, user_id).u(new f_2<ArrayList<CollectionsResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<CollectionsResponseItem>> call, j.t<ArrayList<CollectionsResponseItem>> response) {
                try {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + response.f().n0().j());
                    // An empty body is replaced by a new empty list. That keeps "no collections"
                    // (an empty list) apart from "failed" (null).
                    if (response.a().size() > 0) {
                        ModelCollections.response_data.o(response.a());
                    } else {
                        ModelCollections.response_data.o(new ArrayList<>());
                    }
                } catch (Exception e) {
                    // Any exception lands here, including a null body hitting size() or a throw
                    // from the log line above, and leaves null.
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelCollections.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<CollectionsResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelCollections.response_data.o(null);
            }
        });
    }
}
