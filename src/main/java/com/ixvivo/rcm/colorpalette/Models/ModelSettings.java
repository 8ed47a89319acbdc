/*
 * Loads the settings list, which takes no arguments, and publishes it through a static LiveData
 * holder. load posts null first, then the Retrofit callback posts the reply's list, a new empty
 * list when the list has no items, or null on any failure. Nothing guards against overlapping
 * loads; the last reply to arrive sets the final value.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.SettingsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ModelSettings {

    public static MutableLiveData<ArrayList<SettingsResponseItem>> response_data = new MutableLiveData<>();

    public static void load(){
        // Must be called on the main thread, since setValue requires it; observers see null until
        // the reply arrives.
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        Call<ArrayList<SettingsResponseItem>> call = service.get_settings();

        call.enqueue(new Callback<ArrayList<SettingsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<SettingsResponseItem>> call, Response<ArrayList<SettingsResponseItem>> response) {
                try{

                    // A non-2xx reply has a null body in Retrofit, so size() throws a
                    // NullPointerException, which the catch turns into a null value.
                    if(response.body().size() > 0)
                        response_data.setValue(response.body());
                    else
                        response_data.setValue(new ArrayList<>());
                }catch (Exception e){
                    Log.wtf("Hulk" + "-" + getClass().getName() + "-" + Admin.getLineNumber(),""+ e);
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SettingsResponseItem>> call, Throwable t) {
                Log.wtf("Hulk" + "-" + getClass().getName() + "-" + Admin.getLineNumber(),""+ t);
                // On failure the value stays null, the same value it was given at the start of
                // load.
                response_data.setValue(null);
            }
        });
    }

}
