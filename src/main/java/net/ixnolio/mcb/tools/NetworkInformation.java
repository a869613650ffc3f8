/*
 * Reports whether the device has a connected network, checking Wi-Fi first and falling back to
 * mobile data.
 */
package net.ixnolio.mcb.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkInformation {
	private static NetworkInfo networkInfo;

	public static boolean isConnected(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			networkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A network counts only if it is both available and connected; the static networkInfo
		// keeps whichever network was checked last.
		if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
			return true;
		} else {
			networkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
		}
	}
}
