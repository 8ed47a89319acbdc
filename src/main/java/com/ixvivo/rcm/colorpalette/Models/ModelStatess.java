/*
 * Loads the list of states, with no arguments, into a static LiveData holder. load sets the holder
 * to null, enqueues the Retrofit call, and the callback posts the list, a new empty list when no
 * items come back, or null on failure. Overlapping calls are not prevented, so the last reply to
 * arrive determines the value.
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

public class ModelStatess {

    public static MutableLiveData<ArrayList<StateResponseItem>> response_data = new MutableLiveData<>();

    public static void load(){
        // The holder is reset before the request, so observers see null during loading; load must
        // be called on the main thread.
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        Call<ArrayList<StateResponseItem>> call = service.get_states();

        call.enqueue(new Callback<ArrayList<StateResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<StateResponseItem>> call, Response<ArrayList<StateResponseItem>> response) {
                try{

                    // A null body, which Retrofit gives for non-2xx replies, makes size() throw;
                    // the catch then posts null.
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
            public void onFailure(Call<ArrayList<StateResponseItem>> call, Throwable t) {
                Log.wtf("Hulk" + "-" + getClass().getName() + "-" + Admin.getLineNumber(),""+ t);
                // Failure leaves null, indistinguishable from the in-progress state.
                response_data.setValue(null);
            }
        });
    }

}
