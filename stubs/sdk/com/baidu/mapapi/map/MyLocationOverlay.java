/* Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi.map.MyLocationOverlay): the layer of the user's own location. */
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    private boolean compass;
    private LocationData data;

    public MyLocationOverlay(MapView map) {
    }

    public void enableCompass() {
        compass = true;
    }

    public void disableCompass() {
        compass = false;
    }

    public boolean isCompassEnable() {
        return compass;
    }

    public void setData(LocationData data) {
        // Only kept here; the SDK draws this fix on the map.
        this.data = data;
    }
}
