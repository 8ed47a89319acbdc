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

/**
 * Loads one page of all testimonials. Every caller shares this one static response_data, so
 * whichever load finishes last decides what observers end up with.
 */
public class ModelTestimonials {
    public static MutableLiveData<ArrayList<TestimonialsResponseItem>> response_data = new MutableLiveData<>();
    public ModelTestimonials() {}

    public static void load(int page){
        // Null is given before the request, so null means either "still loading" or "failed". An
        // empty list means the server answered with no items.
        response_data.setValue(null);

        // The encrypted current time and time zone are sent along with the request
        String current_time = AppSyncCurrentDate.getDateTimeInFormat("hh:mm");
        current_time = AppSyncEncryptDecrypt.Encrypt(current_time);
        String current_time_zone = TimeZone.getDefault().getID();
        current_time_zone = AppSyncEncryptDecrypt.Encrypt(current_time_zone);

        GetDataService api = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        // The page number is sent as text, and the user id is the "userid" stored in
        // tinyDB.
        Call<ArrayList<TestimonialsResponseItem>> call = api.get_testimonials_all(String.valueOf(page),Admin.tinyDB.getString("userid"),current_time,current_time_zone);
        call.enqueue(new Callback<ArrayList<TestimonialsResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<TestimonialsResponseItem>> call, Response<ArrayList<TestimonialsResponseItem>> response) {
                try {
                    // A null body, for example on a non-2xx reply, throws NullPointerException
                    // here, and the catch below turns that into null.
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
