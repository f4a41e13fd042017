/*
 * Reports whether the active network is connected. isHasNet only forwards to isNetworkAvailable.
 */
package com.selvenor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Network state.
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // A null context, a missing ConnectivityManager or no active network each yield false.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isHasNet(Context context) {
        return isNetworkAvailable(context);
    }
}
