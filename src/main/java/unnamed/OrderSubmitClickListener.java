/*
 * First step of submitting a cart order: the click checks that an address is set, shows the
 * loading dialog and posts an OrderSubmitStarter to the cart view's handler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderCartView;

public final class OrderSubmitClickListener implements View.OnClickListener {

	public final void onClick(View view) {
		if (WeShopOrderCartView.getCartInfo(this.view).address != null) {
			WeShopOrderCartView.getLoadingDialog(this.view).show();
			WeShopOrderCartView.getHandler(this.view).post(
					new OrderSubmitStarter(this));
		} else {
			// With no address nothing is sent and the dialog is never shown.
			WeShopOrderCartView.showMessage(this.view,
					WeShopOrderCartView.getActivity(this.view), "请填写收货地址！");
		}
	}

	/**
	 * Cart view whose cart info, loading dialog and handler the click uses.
	 */
	final WeShopOrderCartView view;

	public OrderSubmitClickListener(WeShopOrderCartView weshopordercartview) {
		view = weshopordercartview;
	}
}
