/*
 * Shows the fixed region-load failure text from resources through the address view's message
 * helper, reaching the view through CityListFailureTask, its load task and that task's listener.
 */
package unnamed;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.WeShopReceiverAddressAddView;

final class CityListFailureMessageTask implements Runnable {
	private CityListFailureTask task;

	CityListFailureMessageTask(CityListFailureTask cityListFailureTask) {
		this.task = cityListFailureTask;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showMessage(
				this.task.task.listener.view,
				WeShopReceiverAddressAddView.getActivity(this.task.task.listener.view),
				this.task.task.listener.view.getResources().getString(
						R.string.getcity_failure_message));
	}
}
