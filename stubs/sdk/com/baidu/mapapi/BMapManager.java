/*
 * Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi.BMapManager): the manager the application starts with its key. Without a
 * network it reports ERROR_NETWORK_CONNECT, with an empty key ERROR_PERMISSION_DENIED, to the
 * listener; no key is checked against a server.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BMapManager {
    private final Context context;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(String key, MKGeneralListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onGetNetworkState(MKEvent.ERROR_NETWORK_CONNECT);
        }
        if (key == null || key.length() == 0) {
            listener.onGetPermissionState(MKEvent.ERROR_PERMISSION_DENIED);
            return false;
        }
        return true;
    }

    public boolean start() {
        // Always true here, with nothing started; the SDK's start launches its map engine.
        return true;
    }
}
