/*
 * Forwards the resume event to the shared map view; the list map view passed in is not kept.
 */
package unnamed;

import cn.zhui.client2349120.view.CListMapView;

public final class MapResumeCallback implements RefreshCallback {
    public MapResumeCallback(CListMapView view) {}
    
    @Override
    public final void refresh() {
        CListMapView.getMapView().onResume();
    }
}
