/*
 * Fetches the list of states through Retrofit and publishes it in one static LiveData shared by
 * every caller. load first sets null. The callback then sets the server's list, a fresh empty list
 * when the list has no elements, or null on network failure or any exception. Because of this,
 * observers cannot tell a pending request from a failed one.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.StateResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ModelAllStates {
    public static MutableLiveData<ArrayList<StateResponseItem>> response_data = new MutableLiveData<>();
    public static void load(){
        // setValue must run on the main thread, so load must be called there too.
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        service.get_all_states().enqueue(new Callback<ArrayList<StateResponseItem>>() {
            @Override
            public void onFailure(Call<ArrayList<StateResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-"+getClass().getName()+"-"+ Admin.getLineNumber(),""+t);

                response_data.setValue(null);
            }

            @Override
            public void onResponse(Call<ArrayList<StateResponseItem>> call, Response<ArrayList<StateResponseItem>> response) {
                try {
                    // body() is null for an HTTP error code, so size() throws here and the catch
                    // below publishes null.
                    if (response.body().size() > 0) {
                        response_data.setValue(response.body());
                    } else {
                        response_data.setValue(new ArrayList<StateResponseItem>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-"+getClass().getName()+"-"+ Admin.getLineNumber(),""+e);
                    response_data.setValue(null);
                }
            }
        });
    }
}
