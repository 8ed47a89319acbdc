/*
 * Loads the announcement strings from the server and publishes them in the static response_data
 * LiveData. load clears the value to null before enqueuing. The callback then sets the list, an
 * empty list, or null when the request or parsing fails.
 */
package com.ixvivo.rcm.colorpalette.Modules;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelBlank {
    public static MutableLiveData<ArrayList<String>> response_data =new MutableLiveData<>();

    public static void load() {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<String>> call = service.get_anouncements();
        call.enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, retrofit2.Response<ArrayList<String>> response) {
                try{
                    // A missing body throws here and the catch turns it into null, while an empty
                    // array becomes a new empty list.
                    response_data.setValue(response.body().size()>0? response.body():new ArrayList<String>());
                }catch (Exception e){
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),e+"");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),t+"");
                response_data.setValue(null);
            }
        });
    }
}
