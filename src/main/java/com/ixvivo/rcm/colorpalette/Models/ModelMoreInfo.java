package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.MoreInfoResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

/**
 * Holds the "more info" list. The request takes no arguments.
 */
public class ModelMoreInfo {
    public static t<ArrayList<MoreInfoResponseItem>> response_data = new t<>();

    public static void load() {
        // Null before the request, so observers see null while loading and on any failure.
        response_data.o(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);

        // An earlier call is never cancelled, so two quick loads both write here and the
        // later-arriving response wins.
        apiService.get_more_info().u(new f_2<ArrayList<MoreInfoResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<MoreInfoResponseItem>> call, j.t<ArrayList<MoreInfoResponseItem>> response) {
                try {
                    // An empty body is replaced by a new empty list, keeping null for failures
                    // only.
                    if (response.a().size() > 0) {
                        ModelMoreInfo.response_data.o(response.a());
                    } else {
                        ModelMoreInfo.response_data.o(new ArrayList<>());
                    }
                } catch (Exception e) {
                    // A null body throws at size() and lands here, giving null.
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelMoreInfo.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<MoreInfoResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelMoreInfo.response_data.o(null);
            }
        });
    }
}
