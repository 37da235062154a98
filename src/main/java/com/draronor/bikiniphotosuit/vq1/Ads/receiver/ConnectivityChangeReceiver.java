/*
 * Reports whether the device currently has an active, connected network. It queries the system
 * ConnectivityManager through the application context and returns false when either the service or
 * the active network is missing.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draronor.bikiniphotosuit.vq1.Creation.AppController;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectivityChangeReceiver {
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
