/*
 * Reports whether a usable network exists by checking Wi-Fi first and falling back to mobile data.
 * The NetworkInfo looked up last is kept in a shared static field, so concurrent calls overwrite
 * each other's value, and after a call it holds whichever network was checked last.
 */
package com.zenvetor.hqcore.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static NetworkInfo networkInfo;

    /**
     * Check if network connection is enabled or not.
     *
     * @param context Context Param
     * @return true if enabled, false otherwise
     */
    public static boolean isNetworkAvailable(Context context) {

        // A null context gives false without asking the system for connectivity data.
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkUtils.networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        } catch (Exception e) {

            e.printStackTrace();

        }
        if (NetworkUtils.networkInfo != null && NetworkUtils.networkInfo.isAvailable() && NetworkUtils.networkInfo
                .isConnected()) {

            return true;

        } else {

            // Reached when Wi-Fi is missing, unavailable or disconnected, so the result is the
            // mobile network's state alone.
            NetworkUtils.networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            return NetworkUtils.networkInfo != null && NetworkUtils.networkInfo.isAvailable() && NetworkUtils.networkInfo
                    .isConnected();
        }
    }
}
