/*
 * Switches location tracking on the map. The locating flag is flipped first and then decides which
 * branch runs, so each run undoes the one before.
 */
package unnamed;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListMapView;

final class LocateToggleTask implements Runnable {
    private LocateButtonListener owner;
    
    LocateToggleTask(LocateButtonListener listener) {
        owner = listener;
    }
    
    @Override
    public final void run() {
        CListMapView.setLocating(owner.mapView, !CListMapView.isLocating(owner.mapView));
        if (CListMapView.isLocating(owner.mapView)) {
            // start is guarded by isStarted, so a client already running is not started twice; the
            // options are applied before the location request.
            if (!CListMapView.getLocationClient(owner.mapView).isStarted())
                CListMapView.getLocationClient(owner.mapView).start();
            CListMapView.setLocationOption(owner.mapView);
            CListMapView.getLocationClient(owner.mapView).requestLocation();
            CListMapView.getLocationOverlay(owner.mapView).enableCompass();
            CListMapView.getLocateButton(owner.mapView).setBackgroundResource(R.drawable.button_locate_toggle_on);
        } else {
            // stop likewise runs only when the client is started.
            if (CListMapView.getLocationClient(owner.mapView).isStarted())
                CListMapView.getLocationClient(owner.mapView).stop();
            CListMapView.getLocationOverlay(owner.mapView).disableCompass();
            CListMapView.getLocateButton(owner.mapView).setBackgroundResource(R.drawable.button_locate_toggle);
        }
    }
}
