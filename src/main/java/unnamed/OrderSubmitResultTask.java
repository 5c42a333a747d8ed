/*
 * Runs on the UI handler after the server refuses an order and shows the refusal's status message
 * through the order view's message helper, reaching the view through the submit task's controller.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;

final class OrderSubmitResultTask implements Runnable {
	private OrderSubmitTask task;
	private OrderSubmitResult result;

	OrderSubmitResultTask(OrderSubmitTask task, OrderSubmitResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopOrderSubmitView.showMessage(this.task.controller.view,
				WeShopOrderSubmitView.getActivity(this.task.controller.view),
				this.result.status.message);
	}
}
