/*
 * Click handler for the commodity page's extra button. It runs the extra action stored on the page
 * view, read when the tap happens.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CommodityDetailPageView;

final class ThirdActionClickListener implements View.OnClickListener {

	private CommodityDetailUpdater updater;
	
	ThirdActionClickListener(CommodityDetailUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.runAction(updater.activity, CommodityDetailPageView.getExtraAction(updater.view), null);
	}

}
