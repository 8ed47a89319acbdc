/*
 * Loads the colorant cost list, which takes no parameters, into the shared response_data LiveData.
 * load clears the value to null and enqueues get_colorant_cost. The response callback stores the
 * body as it is, and a transport failure stores null.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.ColorantCostResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelColorantCost {
    public static MutableLiveData<ArrayList<ColorantCostResponseItem>> response_data = new MutableLiveData<>();

    /**
     * Call on the main thread, since setValue runs before the request is queued.
     */
    public static void load() {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        apiService.get_colorant_cost().enqueue(new Callback<ArrayList<ColorantCostResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<ColorantCostResponseItem>> call, retrofit2.Response<ArrayList<ColorantCostResponseItem>> response) {
                try {
                    // Unlike the other loaders, no size check runs, so an empty list is stored as
                    // received. A non-2xx reply gives a null body, so observers get null then too.
                    ModelColorantCost.response_data.setValue(response.body());
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelColorantCost.response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ColorantCostResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelColorantCost.response_data.setValue(null);
            }
        });
    }
}
