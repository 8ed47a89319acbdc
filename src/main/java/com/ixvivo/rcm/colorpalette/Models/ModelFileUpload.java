package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.ServerResponse;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import g.a0;
import g.b0;
import g.f0;

import j.d_2;
import j.f_2;

import java.io.File;

/**
 * Holds the ServerResponse from the most recent upload. It is static, so concurrent uploads
 * overwrite each other's result.
 */
public class ModelFileUpload {
    public static t<ServerResponse> response_data = new t<>();

    public static void load(File file) {
        // Cleared before sending, so a null value covers "uploading" as well as "failed".
        response_data.o(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);
        f0 requestFile = f0.c(a0.g("*/*"), file);

        // multipart "file" part plus the file name as a plain-text body
        b0.c_2 filePart = b0.c_2.b("file", file.getName(), requestFile);
        f0 filename = f0.d(a0.g("text/plain"), file.getName());
        apiService.uploadFile(filePart, filename).u(new f_2<ServerResponse>() {
            @Override
            public void onResponse(d_2<ServerResponse> call, j.t<ServerResponse> response) {
                try {
                    ModelFileUpload.response_data.o(response.a());
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), response.d() + "");
                    ModelFileUpload.response_data.o(null);
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    ModelFileUpload.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ServerResponse> call, Throwable e) {
                // There is no retry. Null is the only signal a failed upload leaves for observers.
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelFileUpload.response_data.o(null);
            }
        });
    }
}
