/*
 * Fetches product-code records for a code and publishes them through one static LiveData list.
 * load resets the holder to null and enqueues a Retrofit call; the callback then posts the list,
 * an empty list, or null. Observers can treat null as loading or failure, and an empty list as a
 * successful reply with no rows.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.ProductCodeResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class ModelSeries {

    public static MutableLiveData<ArrayList<ProductCodeResponseItem>> response_data = new MutableLiveData<>();

    public static void load(String code){
        // There is no in-flight guard, so overlapping loads each post a result and the last reply
        // to arrive wins. setValue means load must be called on the main thread.
        response_data.setValue(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);

        Call<ArrayList<ProductCodeResponseItem>> call = service.get_product_code(code);

        call.enqueue(new Callback<ArrayList<ProductCodeResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<ProductCodeResponseItem>> call, Response<ArrayList<ProductCodeResponseItem>> response) {
                try{
                    // Logs the full request URL. Inside the anonymous callback, getClass names the
                    // inner class, so the tag reads like
                    // Hulk-com.ixvivo.rcm.colorpalette.Models.ModelSeries$1-n.
                    Log.wtf("Hulk" + "-" + getClass().getName() + "-" + Admin.getLineNumber(),""+ response.raw().request().url());
                    // Retrofit gives a null body for a non-2xx reply, so size() throws and the
                    // catch posts null; an empty body is replaced by a new empty list.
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
            public void onFailure(Call<ArrayList<ProductCodeResponseItem>> call, Throwable t) {
                Log.wtf("Hulk" + "-" + getClass().getName() + "-" + Admin.getLineNumber(),""+ t);
                // A network or parse failure also posts null, which observers cannot tell apart
                // from the reset done at the start of load.
                response_data.setValue(null);
            }
        });
    }

}
