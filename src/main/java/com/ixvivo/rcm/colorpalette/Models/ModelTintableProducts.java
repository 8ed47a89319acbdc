/*
 * Loads the tintable product list with no parameters and publishes it through the static
 * response_data. It holds null while loading, the body when it has items, a new empty list when it
 * has none, and null after any error. Each call to load replaces what observers see, so the
 * request that finishes last wins.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.ProductsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ModelTintableProducts {
    public static MutableLiveData<ArrayList<ProductsResponseItem>> response_data = new MutableLiveData<>();
    public ModelTintableProducts() {}

    /**
     * Call from the main thread, since setValue is used both here and in the callback.
     */
    public static void load(){
        response_data.setValue(null);

        GetDataService api = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<ProductsResponseItem>> call = api.get_product_tintable();
        call.enqueue(new Callback<ArrayList<ProductsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<ProductsResponseItem>> call, Response<ArrayList<ProductsResponseItem>> response) {
                try {
                    // Also reached with a null body on an HTTP error, where size() throws into the
                    // catch.
                    if (response.body().size() > 0) {
                        response_data.setValue(response.body());
                    } else {
                        response_data.setValue(new ArrayList<> ());
                    };
                } catch (Exception e) {
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),""+e);
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ProductsResponseItem>> call, Throwable t) {
                //Log
                Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),""+t);
                response_data.setValue(null);
            };
        });
    };
};
