/* Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi.map.MapController): moves the map's centre and zoom at once. */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView map;

    MapController(MapView map) {
        this.map = map;
    }

    public void setZoom(int zoom) {
        map.zoom = zoom;
    }

    public void setCenter(GeoPoint point) {
        map.center = point;
    }

    public void enableClick(boolean on) {
    }

    /** Moves to the point, then sends the message (if any) as the end of the animation. */
    public void animateTo(GeoPoint point, Message done) {
        // Moves at once and sends the message right away, where the SDK animates first.
        map.center = point;
        if (done != null) {
            done.sendToTarget();
        }
    }
}
