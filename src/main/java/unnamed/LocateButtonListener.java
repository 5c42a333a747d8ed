/*
 * Handles the locate button: each click posts a LocateToggleTask to the map view's handler, which
 * switches location tracking on or off.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CListMapView;

public final class LocateButtonListener implements View.OnClickListener {
    final CListMapView mapView;
    
    public LocateButtonListener(CListMapView view) {
        mapView = view;
    }
    
    @Override
    public final void onClick(View v) {
        final LocateToggleTask task = new LocateToggleTask(this);
        CListMapView.getHandler(mapView).post(task);
    }
}
