package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.CityResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

/**
 * Holds the latest city list. It is static, so every load from any screen overwrites the one value
 * that all observers share.
 */
public class ModelCities {
    public static t<ArrayList<CityResponseItem>> response_data = new t<>();

    public static void load(String state_code) {
        // Cleared to null first, so a null value means either the request is still running or it
        // failed. Observers cannot tell the two apart.
        response_data.o(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);

        // An earlier call is never cancelled. If load runs twice with different state codes,
        // whichever response arrives last sets response_data.
        apiService.get_city(state_code).u(new f_2<ArrayList<CityResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<CityResponseItem>> call, j.t<ArrayList<CityResponseItem>> response) {
                try {
                    // This log runs before the body is checked, so a throw here also ends in null,
                    // even when the body itself is usable.
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "" + response.f().n0().j());
                    if (response.a().size() > 0) {
                        ModelCities.response_data.o(response.a());
                    } else {
                        ModelCities.response_data.o(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelCities.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<CityResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelCities.response_data.o(null);
            }
        });
    }
}
