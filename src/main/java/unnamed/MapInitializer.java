/*
 * Sets up the map once the list data is in. It centers on the first banner item, builds a marker
 * overlay from all items, and adds a hidden popup view that MarkerOverlay later positions and
 * shows on a marker tap.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitializer implements Runnable {
    private CListMapView mapView;
    
    public MapInitializer(CListMapView view) {
        mapView = view;
    }
    
    @Override
    public final void run() {
        // Coordinates are decimal-degree strings scaled to integer microdegrees, e.g. latitude
        // "31.5" becomes 31500000; this needs at least one banner item, and its values must parse.
        GeoPoint gPCenter = new GeoPoint((int)(Double.parseDouble(((BannerItem) CListMapView.getData(mapView).bannerItems.get(0)).detail.mapItem.latitude) * 1E6), 
                (int)(Double.parseDouble(((BannerItem) CListMapView.getData(mapView).bannerItems.get(0)).detail.mapItem.longitude) * 1E6));
        CListMapView.getMapController(mapView).setZoom(14);
        CListMapView.getMapController(mapView).setCenter(gPCenter);
        CListMapView.getMapController(mapView).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        
        Drawable marker = mapView.getResources().getDrawable(R.drawable.ic_default_location_b);
        // Bounds are set to the drawable's own size, since a drawable with empty bounds draws
        // nothing.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
        CListMapView.setOverlay(mapView, new MarkerOverlay(mapView, marker, 
                CListMapView.getData(mapView).bannerItems, CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(mapView));
        // The MarkerOverlay constructor fills the overlay item list, so the overlay must be built
        // before its items are added here.
        CListMapView.getOverlay(mapView).addItem(CListMapView.getOverlayItems(mapView));
        CListMapView.getMapView().refresh();
        CListMapView.setPopView(CListMapView.getActivity(mapView).getLayoutInflater().inflate(R.layout.mapinfo, null));
        CListMapView.getMapView().addView(CListMapView.getPopView(), 
                new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
                        ViewGroup.LayoutParams.WRAP_CONTENT, null, 0));
        CListMapView.getPopView().setVisibility(View.GONE);
    }
}
