/*
 * Closes the quantity dialog without writing buyCount or the price; the next open resets the
 * selected count from buyCount.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;

final class QuantityCancelClickListener implements View.OnClickListener {
	private QuantityDialogClickListener owner;

	QuantityCancelClickListener(QuantityDialogClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(View view) {
		WeShopOrderSubmitView.getQuantityDialog(this.owner.view).dismiss();
	}
}
