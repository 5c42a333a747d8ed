/*
 * Click handler for the commodity page's shop layout. It runs the shop action stored on the page
 * view, read when the tap happens.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CommodityDetailPageView;

final class SecondActionClickListener implements View.OnClickListener {

	private CommodityDetailUpdater updater;
	
	SecondActionClickListener(CommodityDetailUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.runAction(updater.activity, CommodityDetailPageView.getShopAction(updater.view), null);
	}

}
