/*
 * Reports mobile data only when an active network exists, is connected and is of the mobile type;
 * Wi-Fi, no network or a missing connectivity service all give false.
 */
package com.lorrolor.nttools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network the phone is on. */
public class NetUtil {

    /** True on a mobile data connection. */
    public static boolean isMobileNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
