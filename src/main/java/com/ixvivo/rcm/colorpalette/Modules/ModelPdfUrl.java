package com.ixvivo.rcm.colorpalette.Modules;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.PdfUrlResponseItem;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

public class ModelPdfUrl {
    public static t<ArrayList<PdfUrlResponseItem>> response_data =new t<>();

    public static void load() {
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);
        d_2<ArrayList<PdfUrlResponseItem>> call = service.get_pdf_url();
        call.u(new f_2<ArrayList<PdfUrlResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<PdfUrlResponseItem>> call, j.t<ArrayList<PdfUrlResponseItem>> response) {
                try{
                    response_data.o(response.a());
                }catch (Exception e){
                    Log.wtf("Hulk-"+getClass().getSimpleName()+"-"+Admin.getLineNumber(),e+"");
                    response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<PdfUrlResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-"+getClass().getSimpleName()+"-"+Admin.getLineNumber(),t+"");
                response_data.o(null);
            }
        });
    }
}
