/*
 * Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi.map.MapView). No map is drawn: the view keeps its centre, zoom and
 * overlays, and holds child views (the popup) as a plain frame.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    /** A child placed at a point of the map (align 1: above it). */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        /**
         * Kept but not used for placement, since the plain frame lays children out; the SDK places
         * such a child at this map point.
         */
        public GeoPoint point;
        public int align;

        public LayoutParams(int width, int height, GeoPoint point, int align) {
            super(width, height);
            this.point = point;
            this.align = align;
        }
    }

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    GeoPoint center;
    int zoom = 12;

    public MapView(Context context) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void refresh() {
        invalidate();
    }

    public void setBuiltInZoomControls(boolean on) {
    }

    /**
     * Empty here; the SDK's view resumes and pauses its map drawing in these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle state) {
        if (center != null) {
            state.putIntArray("baidu.map.center", new int[] {center.getLatitudeE6(), center.getLongitudeE6(), zoom});
        }
    }

    public void onRestoreInstanceState(Bundle state) {
        int[] saved = state == null ? null : state.getIntArray("baidu.map.center");
        if (saved != null) {
            center = new GeoPoint(saved[0], saved[1]);
            zoom = saved[2];
        }
    }

    public void destroy() {
        overlays.clear();
        removeAllViews();
    }
}
