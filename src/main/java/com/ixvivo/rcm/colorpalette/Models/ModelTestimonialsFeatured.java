/*
 * Requests featured testimonials and publishes them through the static response_data. load first
 * publishes null, then encrypts the current time and the time zone id with AppSyncEncryptDecrypt.
 * It sends them along with the featured value as text and the stored "userid". The callback
 * publishes the body, an empty list, or null on error, so observers can tell an empty result
 * (empty list) from a pending or failed one (null).
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.teamup.app_sync.AppSyncCurrentDate;
import com.teamup.app_sync.AppSyncEncryptDecrypt;
import com.ixvivo.rcm.colorpalette.AllReqs.TestimonialsResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.TimeZone;

public class ModelTestimonialsFeatured {
    public static MutableLiveData<ArrayList<TestimonialsResponseItem>> response_data = new MutableLiveData<>();
    public ModelTestimonialsFeatured() {}

    /**
     * The int is sent as its decimal string, so 1 becomes "1".
     */
    public static void load(int featured){
        response_data.setValue(null);

        // The encrypted current time and time zone are sent along with the request
        String current_time = AppSyncCurrentDate.getDateTimeInFormat("hh:mm");
        current_time = AppSyncEncryptDecrypt.Encrypt(current_time);
        String current_time_zone = TimeZone.getDefault().getID();
        current_time_zone = AppSyncEncryptDecrypt.Encrypt(current_time_zone);

        GetDataService api = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<TestimonialsResponseItem>> call = api.get_testimonials(String.valueOf(featured),Admin.tinyDB.getString("userid"),current_time,current_time_zone);
        call.enqueue(new Callback<ArrayList<TestimonialsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<TestimonialsResponseItem>> call, Response<ArrayList<TestimonialsResponseItem>> response) {
                try {
                    // Logs the requested URL on every response, before the body is checked.
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),""+response.raw().request().url());

                    // A null body from a non-successful response makes size() throw, and the catch
                    // below turns that into null.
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
                // Network or conversion failures also end in null, the same as the catch above.
                response_data.setValue(null);
            };
        });
    };
};
