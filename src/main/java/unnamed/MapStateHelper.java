/*
 * Restores the saved state into the map view that CListMapView returns statically. The constructor
 * argument is not kept, so every instance acts on the same map.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2349120.view.CListMapView;

/**
 * 地图 调用辅助类_状态
 */
public class MapStateHelper {
	
	public MapStateHelper(CListMapView mapView) {
	}
	
	/**
	 * 恢复状态
	 * @param savedInstanceState  状态值
	 */
	public void restoreState(Bundle savedInstanceState) {
		CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
	}
	
}
