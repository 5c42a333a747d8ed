/*
 * Shows the status message of a failed order submission on the cart view; OrderSubmitRunnable
 * posts it to the view's handler, so the message appears on the handler's thread.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopOrderCartView;

final class OrderSubmitResultRunnable implements Runnable {

	public final void run() {
		// The cart view is reached through the submit runnable, its starter and the click
		// listener.
		WeShopOrderCartView.showMessage(parent.parent.clickListener.view,
				WeShopOrderCartView
						.getActivity(parent.parent.clickListener.view),
				result.status.message);
	}

	private OrderSubmitRunnable parent;
	private OrderSubmitResult result;

	OrderSubmitResultRunnable(OrderSubmitRunnable ordersubmitrunnable,
			OrderSubmitResult ordersubmitresult) {
		parent = ordersubmitrunnable;
		result = ordersubmitresult;
	}
}
