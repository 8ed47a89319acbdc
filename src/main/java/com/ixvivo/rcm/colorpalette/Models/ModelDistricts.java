package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.DistrictsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

/**
 * All districts for a state_code, fetched through get_all_districts. This holder is separate from
 * ModelDistrict's.
 */
public class ModelDistricts {
    public static t<ArrayList<DistrictsResponseItem>> response_data = new t<>();

    public static void load(String state_code) {
        // Cleared first, so stale districts from a previous state never stay visible while the new
        // request runs.
        response_data.o(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);

        // Nothing cancels an earlier call, so with two quick loads the later-arriving response
        // wins, whichever state it was for.
        apiService.get_all_districts(state_code).u(new f_2<ArrayList<DistrictsResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<DistrictsResponseItem>> call, j.t<ArrayList<DistrictsResponseItem>> response) {
                try {
                    // An empty result becomes a fresh empty list, keeping null for failures only.
                    if (response.a().size() > 0) {
                        ModelDistricts.response_data.o(response.a());
                    } else {
                        ModelDistricts.response_data.o(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelDistricts.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<DistrictsResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelDistricts.response_data.o(null);
            }
        });
    }
}
