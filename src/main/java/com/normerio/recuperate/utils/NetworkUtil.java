/*
 * Reads the active network from ConnectivityManager and reduces it to a code, which
 * isNetworkAvalible compares against 0.
 */
package com.normerio.recuperate.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    //0:无网络 1:WIFI 2:移动网络
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return 0;
        // Any other connected type, such as ethernet, also yields 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isNetworkAvalible(Context context) {
        return getNetworkState(context) != 0;
    }
}
