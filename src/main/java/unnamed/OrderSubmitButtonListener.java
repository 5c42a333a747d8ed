/*
 * Starts order submission on click when the order info has an address: it shows the view's
 * progress dialog and runs OrderSubmitTask on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;

public final class OrderSubmitButtonListener implements android.view.View.OnClickListener {

	public OrderSubmitButtonListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Submitting needs a delivery address
		if (WeShopOrderSubmitView.getOrderInfo(view).address != null) {
			// The dialog is shown before the thread starts, so it is already up while the submit
			// task runs.
			WeShopOrderSubmitView.getProgressDialog(view).show();
			new Thread(new OrderSubmitTask(this)).start();
		} else {
			// Without an address nothing is submitted, and a fixed prompt is shown through
			// showMessage instead.
			WeShopOrderSubmitView.showMessage(view, WeShopOrderSubmitView.getActivity(view), "请填写收货地址！");
		}
	}
	/**
	 * Package-private, and reachable from OrderSubmitTask, which receives this listener.
	 */
	final WeShopOrderSubmitView view;
}
