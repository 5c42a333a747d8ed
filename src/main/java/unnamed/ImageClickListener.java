/*
 * Click handler for the commodity page's brand entry. It runs the brand action stored on the page
 * view through ActionDispatcher.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CommodityDetailPageView;

final class ImageClickListener implements View.OnClickListener {

	private CommodityDetailUpdater updater;
	
	ImageClickListener(CommodityDetailUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.runAction(updater.activity, CommodityDetailPageView.getBrandAction(updater.view), null);
	}

}
