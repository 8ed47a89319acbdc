/*
 * Searches products by name through the Retrofit GetDataService and publishes the outcome in the
 * static response_data LiveData. load resets the value to null, then enqueues the request. The
 * callback later sets the returned list, an empty list when nothing matched, or null on any error
 * or network failure. Because LiveData.setValue is used, load and the callbacks must run on the
 * main thread.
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

public class ModelProductsByName  {

    /**
     * Shared by every caller. Null means no result yet or a failure, and an empty list means the
     * request succeeded with no matches.
     */
    public static MutableLiveData<ArrayList<ProductsResponseItem>> response_data= new MutableLiveData<ArrayList<ProductsResponseItem>>();


    public static void load(String name){
        // Observers receive null first and keep it until one of the callbacks below sets a new
        // value.
        response_data.setValue(null);

        GetDataService service;
        service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<ProductsResponseItem>> call;
        call = service.get_product_by_name(name);

        call.enqueue(new Callback<ArrayList<ProductsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<ProductsResponseItem>> call, Response<ArrayList<ProductsResponseItem>> response) {
                try{
                    // Logs the full request URL, including the name query, for tracing.
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),"" + response.raw().request().url());

                    // A null body, as Retrofit gives for a non-2xx status, throws here, and the
                    // catch turns that into null.
                    if(response.body().size()>0){
                        response_data.setValue(response.body());
                    }
                    else{
                        // A fresh empty list is published rather than the returned one, so
                        // observers can tell "no matches" apart from the null failure value.
                        response_data.setValue(new ArrayList<ProductsResponseItem>());
                    }

                }
                catch (Exception e){
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),"" + e);
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ProductsResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),"" + t);
                response_data.setValue(null);
            }
        });
    }

}
