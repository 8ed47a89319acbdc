/*
 * Fetches the PDF URL entries from the server on each load call and publishes them in the static
 * response_data LiveData for observers.
 */
package com.ixvivo.rcm.colorpalette.Modules;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.PdfUrlResponseItem;

import retrofit2.Call;
import retrofit2.Callback;

import java.util.ArrayList;

public class ModelPdfUrl {
    public static MutableLiveData<ArrayList<PdfUrlResponseItem>> response_data =new MutableLiveData<>();

    /**
     * Unlike the other loaders, load does not clear the value first, so observers keep seeing the
     * previous result until the reply arrives.
     */
    public static void load() {
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        Call<ArrayList<PdfUrlResponseItem>> call = service.get_pdf_url();
        call.enqueue(new Callback<ArrayList<PdfUrlResponseItem>>() {
            @Override
            public void onResponse(Call<ArrayList<PdfUrlResponseItem>> call, retrofit2.Response<ArrayList<PdfUrlResponseItem>> response) {
                try{
                    // The body is published as received: an empty list stays empty, and an error
                    // reply, which has no body, publishes null.
                    response_data.setValue(response.body());
                }catch (Exception e){
                    Log.wtf("Hulk-"+getClass().getSimpleName()+"-"+Admin.getLineNumber(),e+"");
                    response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PdfUrlResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-"+getClass().getSimpleName()+"-"+Admin.getLineNumber(),t+"");
                response_data.setValue(null);
            }
        });
    }
}
