package com.ixvivo.rcm.colorpalette.Modules;

import g.c0;
import g.j0;
import g.j_2;
import g.m;

import j.u;
import j.z.a.a;
import j.z.b.k_2;

public class RetrofitClientInstanceGson {
    private static u retrofit;
    public static u getRetrofitInstance() {
        if (retrofit == null) {
            m cs = new m.a(m.g_4)
                    .f(j0.TLS_1_2)
                    .c(j_2.l,
                            j_2.n,
                            j_2.i)
                    .a();
            u.b_2 builder = new u.b_2();
            builder.b(Admin.BASE_URL);
            builder.a(k_2.f());
            builder.a(a.f());
            retrofit =builder.d();
        }
        return retrofit;
    }

    public static c0.a getUnsafeOkHttpClient() {
        // Keeps the platform's default certificate and hostname verification
        c0.a builder = new c0.a();
        return builder;
    }
}
