package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.ixvivo.rcm.colorpalette.AllReqs.VideoResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

public class ModelVideos {
    public static t<ArrayList<VideoResponseItem>> response_data =new t<>();

    public static void load(String category_id) {
        response_data.o(null);
        GetDataService service = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);
        d_2<ArrayList<VideoResponseItem>> call = service.get_videos(category_id);
        call.u(new f_2<ArrayList<VideoResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<VideoResponseItem>> call, j.t<ArrayList<VideoResponseItem>> response) {
                try{
                    response_data.o(response.a().size()>0? response.a():new ArrayList<VideoResponseItem>());
                }catch (Exception e){
                    Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),e+"");
                    response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<VideoResponseItem>> call, Throwable t) {
                Log.wtf("Hulk-"+getClass().getName()+"-"+Admin.getLineNumber(),t+"");
                response_data.o(null);
            }
        });
    }
}
