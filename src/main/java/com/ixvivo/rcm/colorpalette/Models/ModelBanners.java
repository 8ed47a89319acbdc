/*
 * Loads the banner list through Retrofit into a static LiveData that all observers share. Each
 * load resets it to null. The reply then leaves a list, which is empty when the server sent none,
 * or null after a failure or exception. Overlapping calls each send a request, so the last
 * callback to arrive decides the value.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.BannersResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ModelBanners {
    public static MutableLiveData<ArrayList<BannersResponseItem>> response_data = new MutableLiveData<>();
    public static void load(){
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        service.get_banners().enqueue(new Callback<ArrayList<BannersResponseItem>>() {
            @Override
            public void onFailure(Call<ArrayList<BannersResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-"+getClass().getName()+"-"+ Admin.getLineNumber(),""+t);
                response_data.setValue(null);
            }

            @Override
            public void onResponse(Call<ArrayList<BannersResponseItem>> call, Response<ArrayList<BannersResponseItem>> response) {
                try {
                    // An error reply has a null body, so size() throws and the catch turns that
                    // into null. Only a list with at least one element is published as received.
                    if(response.body().size()>0){
                        response_data.setValue(response.body());
                    }else{
                        response_data.setValue(new ArrayList<BannersResponseItem>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-"+getClass().getName()+"-"+ Admin.getLineNumber(),""+e);
                    response_data.setValue(null);
                }
            }
        });
    }
}
