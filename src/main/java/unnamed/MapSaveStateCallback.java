/*
 * Lets the shared map view write its own state into the bundle being saved; the constructor
 * argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2349120.view.CListMapView;

public final class MapSaveStateCallback implements StateSavable {
    public MapSaveStateCallback(CListMapView view) {}
    
    @Override
    public final void saveState(Bundle outState) {
        CListMapView.getMapView().onSaveInstanceState(outState);
    }
}
