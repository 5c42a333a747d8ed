/*
 * Receives location fixes and moves the map to them. Each fix is copied into the shared location
 * data and shown by the location overlay, and the map then animates to it.
 */
package unnamed;

import cn.zhui.client2349120.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationReceiver implements BDLocationListener {
    private CListMapView mapView;
    
    public MapLocationReceiver(CListMapView view) {
        mapView = view;
    }
    
    @Override
    public final void onReceiveLocation(BDLocation location) {
        // A null fix is ignored, leaving the last shown position in place.
        if (location == null) {
            return;
        }
        CListMapView.getLocationData(mapView).latitude = location.getLatitude();
        CListMapView.getLocationData(mapView).longitude = location.getLongitude();
        CListMapView.getLocationData(mapView).accuracy = location.getRadius();
        CListMapView.getLocationData(mapView).direction = location.getDerect();
        CListMapView.getLocationOverlay(mapView).setData(CListMapView.getLocationData(mapView));
        CListMapView.getMapView().refresh();
        // Degrees are turned into integer microdegrees for GeoPoint, e.g. 31.5 becomes 31500000; a
        // message from the map view's handler is passed along with the animation.
        CListMapView.getMapController(mapView).animateTo(new GeoPoint((int)(CListMapView.getLocationData(mapView).latitude * 1e6), 
                (int)(CListMapView.getLocationData(mapView).longitude * 1e6)), CListMapView.getHandler(mapView).obtainMessage(1));
    }
    
    @Override
    public final void onReceivePoi(BDLocation poiLocation) {}
}
