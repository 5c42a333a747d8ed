/*
 * Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi.map.ItemizedOverlay): a layer of markers. A tap at a marker's point
 * goes to onTap(index) of that marker.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable marker, MapView map) {
    }

    public void addItem(List<Item> added) {
        items.addAll(added);
    }

    public int size() {
        return items.size();
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView map) {
        for (int i = 0; i < items.size(); i++) {
            // Only an exact point match counts here; the SDK hit-tests a tap against each marker's
            // drawn area.
            if (items.get(i).getPoint().equals(point)) {
                return onTap(i);
            }
        }
        return false;
    }
}
