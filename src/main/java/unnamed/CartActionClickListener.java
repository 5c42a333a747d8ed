/*
 * Runs the cart's stored action when clicked: the cart info's action goes to
 * ActionDispatcher.runAction with the cart view's activity and no extra argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderCartView;

public final class CartActionClickListener implements View.OnClickListener {

	public final void onClick(View view) {
		ActionDispatcher.runAction(WeShopOrderCartView.getActivity(this.view),
				WeShopOrderCartView.getCartInfo(this.view).action, null);
	}

	private WeShopOrderCartView view;

	public CartActionClickListener(WeShopOrderCartView weshopordercartview) {
		view = weshopordercartview;
	}
}
