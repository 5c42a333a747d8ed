/*
 * Stand-in for the Baidu location SDK 3.x (com.baidu.location.LocationClient). A requested fix is the device's last known
 * location (GPS when the option opens it, else the network's), handed to the listeners on the
 * main thread; without one nothing is handed.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the device's cached fix is read, so nothing arrives without one; the SDK's client
        // works out a fresh fix itself.
        Location fix = manager.getLastKnownLocation(option.openGps ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER);
        if (fix != null) {
            final BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(),
                    fix.getBearing());
            new Handler(Looper.getMainLooper()).post(() -> {
                for (BDLocationListener l : listeners) {
                    l.onReceiveLocation(location);
                }
            });
        }
        return 0;
    }
}
