package com.ixvivo.rcm.colorpalette.Modules;

import android.util.Log;

import androidx.lifecycle.t;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

public class ModelBlank {
    public static t<ArrayList<String>> response_data =new t<>();

    public static void load() {
        response_data.o(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);
        d_2<ArrayList<String>> call = service.get_anouncements();
        call.u(new f_2<ArrayList<String>>() {
            @Override
            public void onResponse(d_2<ArrayList<String>> call, j.t<ArrayList<String>> response) {
                try{
                    response_data.o(response.a().size()>0? response.a():new ArrayList<String>());
                }catch (Exception e){
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),e+"");
                    response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<String>> call, Throwable t) {
                Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),t+"");
                response_data.o(null);
            }
        });
    }
}
