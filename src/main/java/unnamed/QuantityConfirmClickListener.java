/*
 * Commits the selected quantity: it closes the dialog, recomputes and shows the total, and writes
 * the count back to the order item and the count label.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;

final class QuantityConfirmClickListener implements View.OnClickListener {
	private QuantityDialogClickListener owner;

	QuantityConfirmClickListener(QuantityDialogClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getQuantityDialog(this.owner.view).dismiss();
		// The total is unit price times selected count, minus discount, plus postage. E.g. price
		// "12.50", count 3, discount 5 and postage 8 give 40.5, shown after the prefix with two
		// decimals as 40.50. A non-numeric price string throws NumberFormatException.
		WeShopOrderSubmitView.setTotalPrice(this.owner.view, Double.parseDouble((WeShopOrderSubmitView.getOrderItem(this.owner.view).price).value)
				* WeShopOrderSubmitView.getSelectedCount(this.owner.view)
				- WeShopOrderSubmitView.getDiscount(this.owner.view)	
				+ WeShopOrderSubmitView.getPostage(this.owner.view));
		WeShopOrderSubmitView.getTotalPriceView( this.owner.view).setText(
				WeShopOrderSubmitView.getPricePrefix(this.owner.view)
						+ String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.owner.view))));
		WeShopOrderSubmitView.getOrderItem(this.owner.view).buyCount = WeShopOrderSubmitView.getSelectedCount(this.owner.view);
		WeShopOrderSubmitView.getCountView(this.owner.view).setText("" + WeShopOrderSubmitView.getSelectedCount(this.owner.view));
	}
}
