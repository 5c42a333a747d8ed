/*
 * Posts CityListFailureMessageTask to the address view's UI handler; CityListLoadTask itself posts
 * this task there, so the message appears on a second handler turn.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopReceiverAddressAddView;

final class CityListFailureTask implements Runnable {
	final CityListLoadTask task;

	CityListFailureTask(CityListLoadTask cityListLoadTask) {
		this.task = cityListLoadTask;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.getUiHandler(this.task.listener.view).post(
				new CityListFailureMessageTask(this));
	}
}
