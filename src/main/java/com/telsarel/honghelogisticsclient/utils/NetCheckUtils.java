/*
 * Reports whether the active network of the application context's ConnectivityManager is
 * connected; having no active network counts as offline.
 */
package com.telsarel.honghelogisticsclient.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetCheckUtils {

    /**
     * Whether a network is connected.
     */
    public static boolean checkNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
