/*
 * Records each range change as the view's selected count and warns with a short toast when the
 * count exceeds the item's stock; the count is stored before the check, so an over-stock value is
 * kept.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;

final class QuantityChangeListener implements RangeChangeListener {
	private QuantityDialogClickListener owner;

	QuantityChangeListener(QuantityDialogClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onRangeChanged(int n) {
		WeShopOrderSubmitView.setSelectedCount(this.owner.view, n);
		if (n > WeShopOrderSubmitView.getOrderItem(this.owner.view).stock) {
			Toast.makeText(WeShopOrderSubmitView.getActivity(this.owner.view), "库存不足",
					Toast.LENGTH_SHORT).show();
		}
	}
}
