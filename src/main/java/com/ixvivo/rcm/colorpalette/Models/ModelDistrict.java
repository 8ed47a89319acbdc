package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.DistrictResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

/**
 * Districts for a single city_id, fetched through get_district. This holder is separate from
 * ModelDistricts, so loading one never touches the other.
 */
public class ModelDistrict {
    public static t<ArrayList<DistrictResponseItem>> response_data = new t<>();

    public static void load(String city_id) {
        // Null marks both "in flight" and "failed" for observers.
        response_data.o(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);

        apiService.get_district(city_id).u(new f_2<ArrayList<DistrictResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<DistrictResponseItem>> call, j.t<ArrayList<DistrictResponseItem>> response) {
                try {
                    // An empty body becomes a new empty list, so an empty result stays non-null
                    // and is not mistaken for a failure.
                    if (response.a().size() > 0) {
                        ModelDistrict.response_data.o(response.a());
                    } else {
                        ModelDistrict.response_data.o(new ArrayList<>());
                    }
                } catch (Exception e) {
                    // A null body throws at size() and ends here, giving null.
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelDistrict.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<DistrictResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelDistrict.response_data.o(null);
            }
        });
    }
}
