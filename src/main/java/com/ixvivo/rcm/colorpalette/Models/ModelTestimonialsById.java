/*
 * Fetches the testimonials for one id and publishes them through the static response_data, which
 * observers watch. load sets it to null and sends the request. The callback then sets a list on
 * success, an empty list when the server returns none, or null on any error.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ModelTestimonialsById {
    public static MutableLiveData<ArrayList<TestimonialsResponseItem>> response_data = new MutableLiveData<>();
    public ModelTestimonialsById() {}

    /**
     * Must run on the main thread, since LiveData.setValue is called directly here. The first null
     * tells observers that a load is in progress.
     */
    public static void load(String testimonial_id) {
        response_data.setValue(null);

        GetDataService api = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<TestimonialsResponseItem>> call = api.get_testimonials_by_id(testimonial_id);
        call.enqueue(new Callback<ArrayList<TestimonialsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<TestimonialsResponseItem>> call, Response<ArrayList<TestimonialsResponseItem>> response) {
                try {
                    // A non-successful HTTP response has a null body, so size() throws here and
                    // the catch below publishes null instead of a list.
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
            public void onFailure(Call<ArrayList<TestimonialsResponseItem>> call, Throwable t) {
                //Log
                Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),""+t);
                response_data.setValue(null);
            };
        });
    };
};
