/*
 * Button handler bound to a CommodityDetailUpdater, whose activity and view it uses.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CommodityDetailPageView;

/**
 * Runs the buy action stored on the page view when the buy button is clicked.
 */
final class BuyClickListener implements
		android.view.View.OnClickListener {

	private CommodityDetailUpdater updater;
	
	BuyClickListener(CommodityDetailUpdater updater) {
		this.updater = updater;
	}

	@Override
	public final void onClick(View view) {
		// The buy action is read at click time, so a later change stored on the view takes effect
		// without a new listener.
		ActionDispatcher.runAction(updater.activity, CommodityDetailPageView.getBuyAction(updater.view), null);
	}

}
