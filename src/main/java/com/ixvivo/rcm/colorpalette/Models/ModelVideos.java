/*
 * Fetches the video list for one category from the server and publishes it through the static
 * response_data LiveData that screens observe. load first clears the value to null, then enqueues
 * the request. The callback replaces the value with the received list, an empty list, or null on
 * any failure, so null stands for both "loading" and "failed".
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.VideoResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelVideos {
    public static MutableLiveData<ArrayList<VideoResponseItem>> response_data =new MutableLiveData<>();

    public static void load(String category_id) {
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<VideoResponseItem>> call = service.get_videos(category_id);
        call.enqueue(new Callback<ArrayList<VideoResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<VideoResponseItem>> call, retrofit2.Response<ArrayList<VideoResponseItem>> response) {
                try{
                    // A null body, as on an error status, throws here and falls to the catch,
                    // ending as null. An empty body becomes a fresh empty list, so observers can
                    // tell "no videos" from a failure.
                    response_data.setValue(response.body().size()>0? response.body():new ArrayList<VideoResponseItem>());
                }catch (Exception e){
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),e+"");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<VideoResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),t+"");
                response_data.setValue(null);
            }
        });
    }
}
