/*
 * Reports whether the device has an active, connected network, using the app context from
 * CommonUtils.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** Whether the device has a connected network (the application context from CommonUtils). */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) CommonUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }
}
