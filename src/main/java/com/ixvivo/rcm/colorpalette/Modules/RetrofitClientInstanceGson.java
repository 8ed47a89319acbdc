/*
 * Builds one shared Retrofit instance on first use and returns it on later calls, so every
 * GetDataService created from it shares the base URL and converters.
 */
package com.ixvivo.rcm.colorpalette.Modules;

import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClientInstanceGson {
    private static Retrofit retrofit;
    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
                    .build();
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit rejects a base URL that does not end in a slash, so any system property
            // that overrides Admin.BASE_URL must keep the trailing slash.
            builder.baseUrl(Admin.BASE_URL);
            // Converter order matters: scalars comes first, so String and primitive replies are
            // read raw, and Gson handles every other type.
            builder.addConverterFactory(ScalarsConverterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit =builder.build();
        }
        return retrofit;
    }

    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        // Keeps the platform's default certificate and hostname verification
        return new OkHttpClient.Builder();
    }
}
