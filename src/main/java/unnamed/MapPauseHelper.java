/*
 * Pauses the map view that CListMapView returns statically. The constructor argument is not kept.
 */
package unnamed;

import cn.zhui.client2349120.view.CListMapView;

/**
 * 地图 调用辅助类_暂停
 */
public class MapPauseHelper {
	
	public MapPauseHelper(CListMapView mapView) {
	}
	
	/**
	 * 暂停地图
	 */
	public void pause() {
		CListMapView.getMapView().onPause();
	}
	
}
