/*
 * Reports whether the device has a connected active network.
 */
package com.ixvivo.rcm.colorpalette;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as offline; being
        // connected does not prove a server is reachable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
