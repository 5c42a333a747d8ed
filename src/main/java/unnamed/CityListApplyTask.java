/*
 * Runs on the UI handler after a failed region-list request and shows the server's status message
 * through the address view's message helper.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopReceiverAddressAddView;

final class CityListApplyTask implements Runnable {
	private CityListLoadTask task;
	private CityListResult result;

	CityListApplyTask(CityListLoadTask cityListLoadTask, CityListResult cityListResult) {
		this.task = cityListLoadTask;
		this.result = cityListResult;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showMessage(this.task.listener.view,
				WeShopReceiverAddressAddView.getActivity(this.task.listener.view), this.result.status.message);
	}
}
