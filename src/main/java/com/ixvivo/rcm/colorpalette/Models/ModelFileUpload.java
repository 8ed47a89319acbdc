/*
 * Uploads one file to the server as a multipart request and publishes the server's reply through a
 * static LiveData. load clears the value to null, wraps the file with a wildcard media type, and
 * sends it with its name to uploadFile. The callback stores the parsed ServerResponse, or null on
 * an exception or a failed call.
 */
package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixvivo.rcm.colorpalette.AllReqs.ServerResponse;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import java.io.File;

public class ModelFileUpload {
    public static MutableLiveData<ServerResponse> response_data = new MutableLiveData<>();

    public static void load(File file) {
        response_data.setValue(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().create(GetDataService.class);
        // OkHttp reads the file when the request is written, not here, so the file must still
        // exist when the call runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);

        // multipart "file" part plus the file name as a plain-text body
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        apiService.uploadFile(filePart, filename).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(Call<ServerResponse> call, retrofit2.Response<ServerResponse> response) {
                try {
                    // An error status gives a null body, so observers see null for both a rejected
                    // upload and a network failure; isSuccessful is only logged.
                    ModelFileUpload.response_data.setValue(response.body());
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), response.isSuccessful() + "");
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelFileUpload.response_data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ServerResponse> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelFileUpload.response_data.setValue(null);
            }
        });
    }
}
