/*
 * Puts one marker on the map for each banner item with coordinates and handles taps on them. A
 * first tap on a marker places the popup view at it and shows the item's name; a second tap on
 * that same marker runs the item's action. A tap anywhere on the map first hides the popup. The
 * overlay items are written into the map view's shared overlay item list, which MapInitializer
 * adds to this overlay after construction.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhui.client2349120.MapCardActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MarkerOverlay extends ItemizedOverlay {
    private CListMapView mapView;
    private ArrayList items;
    private TextView titleView;
    /**
     * Sized to all banner items; slots for items without coordinates stay null.
     */
    private GeoPoint[] points;
    
    public MarkerOverlay(CListMapView view, Drawable marker, 
            ArrayList bannerItems, MapView map) {
        super(marker, map);
        mapView = view;
        // items keeps only the entries with a latitude and a longitude, each with its
        // OverlayItem, so overlay indices line up with item indices.
        items = new ArrayList();
        points = new GeoPoint[bannerItems.size()];
        for (int i = 0; i < points.length; i++)
            if (!((BannerItem)(bannerItems.get(i))).detail.mapItem.latitude.equals("") && !((BannerItem)(bannerItems.get(i))).detail.mapItem.longitude.equals("")) {
                points[i] = new GeoPoint(
                        (int)(Double.parseDouble(((BannerItem)(bannerItems.get(i))).detail.mapItem.latitude) * 1e6), 
                        (int)(Double.parseDouble(((BannerItem)(bannerItems.get(i))).detail.mapItem.longitude) * 1e6));
                CListMapView.getOverlayItems(view).add(new OverlayItem(points[i], "", ""));
                items.add(bannerItems.get(i));
            }
    }
    
    @Override
    protected final boolean onTap(int index) {
        // The selected index records which marker's popup is open, so a second tap on that marker,
        // e.g. index 2 right after index 2, runs the action instead of reopening the popup.
        if (CListMapView.getSelectedIndex(mapView) == index) {
            BannerItem item = (BannerItem)items.get(CListMapView.getSelectedIndex(mapView));
            // An item with no actions just keeps its popup open.
            if (item.actions == null || item.actions.size() <= 0)
                return true;
            
            // prefer the action flagged as default, else the first one
            ActionItem action = (ActionItem)item.actions.get(0);
            for (int i = 0; i < item.actions.size(); i++)
                if (((ActionItem)item.actions.get(i)).isDefault) {
                    action = (ActionItem)item.actions.get(i);
                    break;
                }
            
            if (action == null)
                return true;
            // The selection is cleared before acting, so the next tap on this marker shows the
            // popup again.
            CListMapView.setSelectedIndex(mapView, -1);
            // Type 16 opens MapCardActivity with the item's map data under "mapitem" and isExtends
            // set; any other type goes to ActionDispatcher.
            if (action.type == 16) {
                Intent intent = new Intent(CListMapView.getActivity(mapView), MapCardActivity.class);
                intent.putExtra("isExtends", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mapitem", item.detail.mapItem);
                intent.putExtras(bundle);
                CListMapView.getActivity(mapView).startActivity(intent);
                return true;
            }
            ActionDispatcher.runActionFromContext(CListMapView.getActivity(mapView), action, null);
            return true;
        }
        // A tap on any other marker moves the popup to that marker's point, fills in its name and
        // makes it the selection.
        GeoPoint pt = ((OverlayItem)CListMapView.getOverlayItems(mapView).get(index)).getPoint();
        CListMapView.getMapView().updateViewLayout(CListMapView.getPopView(), 
                new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
                        ViewGroup.LayoutParams.WRAP_CONTENT, pt, 1));
        CListMapView.getPopView().setVisibility(View.VISIBLE);
        titleView = (TextView)CListMapView.getPopView().findViewById(R.id.item_title);
        titleView.setText(((BannerItem)items.get(index)).detail.mapItem.name);
        CListMapView.setSelectedIndex(mapView, index);
        return true;
    }
    
    @Override
    public final boolean onTap(GeoPoint pt, MapView mapView) {
        // The popup is hidden before the superclass handles the tap, so it closes on any tap on
        // the map.
        CListMapView.getPopView().setVisibility(View.GONE);
        return super.onTap(pt, mapView);
    }
}
