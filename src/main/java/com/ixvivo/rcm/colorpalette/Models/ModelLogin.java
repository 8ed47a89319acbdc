package com.ixvivo.rcm.colorpalette.Models;

import android.util.Log;

import androidx.lifecycle.t;

import com.teamup.app_sync.AppSyncCurrentDate;
import com.ixvivo.rcm.colorpalette.AllReqs.UserResponseItem;
import com.ixvivo.rcm.colorpalette.Modules.Admin;
import com.ixvivo.rcm.colorpalette.Modules.GetDataService;
import com.ixvivo.rcm.colorpalette.Modules.RetrofitClientInstanceGson;

import j.d_2;
import j.f_2;

import java.util.ArrayList;

/**
 * Login result as a list of users. It is static, so the last load wins for every observer.
 */
public class ModelLogin {
    public static t<ArrayList<UserResponseItem>> response_data = new t<>();

    public static void load(String params) {
        // Reset first, so a previous login result is never seen as the answer to this request.
        response_data.o(null);
        GetDataService apiService = RetrofitClientInstanceGson.getRetrofitInstance().b(GetDataService.class);
        AppSyncCurrentDate.getDateTimeInFormat("hh:mm");

        // params is sent as a single string, exactly as given by the caller.
        apiService.get_login(params).u(new f_2<ArrayList<UserResponseItem>>() {
            @Override
            public void onResponse(d_2<ArrayList<UserResponseItem>> call, j.t<ArrayList<UserResponseItem>> response) {
                try {
                    // An empty list is passed as a new empty list, which keeps "no matching user"
                    // (empty) apart from a failed request (null).
                    if (response.a().size() > 0) {
                        ModelLogin.response_data.o(response.a());
                    } else {
                        ModelLogin.response_data.o(new ArrayList<>());
                    }
                } catch (Exception e) {
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                    // A null body throws at size() and ends here with null.
                    ModelLogin.response_data.o(null);
                }
            }

            @Override
            public void onFailure(d_2<ArrayList<UserResponseItem>> call, Throwable e) {
                Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), e + "");
                ModelLogin.response_data.o(null);
            }
        });
    }
}
