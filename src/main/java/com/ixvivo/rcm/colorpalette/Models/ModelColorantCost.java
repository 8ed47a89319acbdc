package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.ColorantCostResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

/**
 * Holds colorant costs. The request takes no arguments, so every load fetches the same set.
 */
public class ModelColorantCost {
    public static t<ArrayList<ColorantCostResponseItem>> response_data = new t<>();

    public static void load() {
        // Null is set before the request, so observers see null while loading as well as on
        // failure.
        response_data.o(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);

        apiService.get_colorant_cost().u(new f_2<ArrayList<ColorantCostResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<ColorantCostResponseItem>> call, j.t<ArrayList<ColorantCostResponseItem>> response) {
                try {
                    // Unlike the list loaders, there is no size check. An empty list is passed on
                    // as received, and a null body is passed on directly rather than through the
                    // catch.
                    ModelColorantCost.response_data.o(response.a());
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelColorantCost.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<ColorantCostResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelColorantCost.response_data.o(null);
            }
        });
    }
}
