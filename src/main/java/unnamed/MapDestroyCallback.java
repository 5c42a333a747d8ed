/*
 * Tears the map down when its host is destroyed: the location client, when one exists, is stopped
 * before the shared map view is destroyed.
 */
package unnamed;

import cn.zhui.client2349120.view.CListMapView;

public final class MapDestroyCallback implements Destroyable {
    private CListMapView mapView;
    
    public MapDestroyCallback(CListMapView view) {
        mapView = view;
    }
    
    @Override
    public final void onDestroy() {
        if (CListMapView.getLocationClient(mapView) != null)
            CListMapView.getLocationClient(mapView).stop();
        CListMapView.getMapView().destroy();
    }
}
