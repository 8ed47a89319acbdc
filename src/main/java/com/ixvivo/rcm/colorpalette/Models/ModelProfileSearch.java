/*
 * Runs a profile search for a name through GetDataService.get_search_by_profile and exposes the
 * result in the static response_data LiveData. load clears the value and enqueues the call. Later,
 * one of the callbacks stores the list of users, an empty list when the server returned none, or
 * null if anything failed. LiveData.setValue requires the main thread for load and for the
 * callback delivery.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ModelProfileSearch  {

    /**
     * One holder shared by all screens. Null stands for pending or failed, and an empty list
     * stands for a successful search without hits.
     */
    public static MutableLiveData<ArrayList<UserResponseItem>> response_data= new MutableLiveData<ArrayList<UserResponseItem>>();


    public static void load(String name){
        // Clearing first means observers see null until this request's callback replaces it.
        response_data.setValue(null);

        GetDataService service;
        service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<UserResponseItem>> call;
        call = service.get_search_by_profile(name);

        call.enqueue(new Callback<ArrayList<UserResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<UserResponseItem>> call, Response<ArrayList<UserResponseItem>> response) {
                try{
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),"" + response.raw().request().url());

                    // When the response has no body, for example on an HTTP error code, body() is
                    // null and this call throws into the catch, which sets null.
                    if(response.body().size()>0){
                        response_data.setValue(response.body());
                    }
                    else{
                        // An empty list, not null, marks "succeeded, nothing found", which keeps
                        // it apart from the failure value.
                        response_data.setValue(new ArrayList<UserResponseItem>());
                    }

                }
                catch (Exception e){
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),"" + e);
                    // Parsing or null-body errors end the same way as a network failure, with null
                    // published.
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<UserResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),"" + t);
                response_data.setValue(null);
            }
        });
    }

}
