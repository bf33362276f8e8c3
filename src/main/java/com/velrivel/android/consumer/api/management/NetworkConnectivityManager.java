package com.velrivel.android.consumer.api.management;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a data network is connected. Needs the ACCESS_NETWORK_STATE permission.
 */
public class NetworkConnectivityManager {

    private final Context context;

    public NetworkConnectivityManager(Context context) {
        this.context = context;
    }

    /**
     * When the state cannot be read (no context, no connectivity service, permission missing)
     * this answers true, so the request is sent and fails on its own if the network is down.
     */
    public boolean hasDataConnectivity() {
        if (context == null) return true;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return true;
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }
}
