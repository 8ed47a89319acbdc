/*
 * Creates one shared Retrofit client for Admin.BASE_URL on first use and returns that same client
 * afterwards.
 */
package com.ixvivo.rcm.colorpalette.Modules;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClientInstanceGsonOTP {
    private static Retrofit retrofit;
    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(Admin.BASE_URL);
            // Scalars is registered before Gson, so String and primitive bodies use it and every
            // other type falls through to Gson.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit =builder.build();
        }
        return retrofit;
    }
}
