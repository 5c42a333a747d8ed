/*
 * Opens the quantity dialog for the order item, building it once and reusing it afterwards. Each
 * open first resets the selected count to the item's committed buyCount. The first build loads the
 * quantitydlg layout and shows it, then labels the stock, sets up the range control, and wires the
 * change, confirm and cancel listeners. Later opens only reset the range count and show the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.MyRange;
import cn.zhui.client2349120.view.WeShopOrderSubmitView;

public final class QuantityDialogClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;

	public QuantityDialogClickListener(WeShopOrderSubmitView weShopOrderSubmitView) {
		this.view = weShopOrderSubmitView;
	}

	@Override
	public final void onClick(final View view) {
		// Resetting here drops any unconfirmed change from an earlier open, e.g. buyCount 2, slid
		// to 5 and cancelled, reopens at 2.
		WeShopOrderSubmitView.setSelectedCount(this.view, WeShopOrderSubmitView.getOrderItem(this.view).buyCount);
		if (WeShopOrderSubmitView.getQuantityDialog(this.view) == null) {
			WeShopOrderSubmitView.setQuantityDialog(this.view,
					new Dialog(WeShopOrderSubmitView.getActivity(this.view)));
			WeShopOrderSubmitView.getQuantityDialog(this.view).setCanceledOnTouchOutside(true);
			WeShopOrderSubmitView.getQuantityDialog(this.view).setContentView(
					R.layout.quantitydlg);
			WeShopOrderSubmitView.getQuantityDialog(this.view).show();
			((TextView) WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(
					R.id.maxBuy)).setText(""
					+ WeShopOrderSubmitView.getOrderItem(this.view).stock);
			new MyRange(WeShopOrderSubmitView.getActivity(this.view));
			final MyRange myRange = (MyRange) WeShopOrderSubmitView.getQuantityDialog(
					this.view).findViewById(R.id.myRange);
			// The maximum is set only when the dialog is first built. Every open shows the committed
			// count.
			myRange.setCount(WeShopOrderSubmitView.getOrderItem(this.view).buyCount);
			myRange.setMax(WeShopOrderSubmitView.getOrderItem(this.view).stock);
			// The change, confirm and cancel listeners all hold this instance and reach the view
			// through it, so the dialog stays tied to the view given here.
			myRange.setOnChange(new QuantityChangeListener(this));
			WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.btnOk)
					.setOnClickListener(new QuantityConfirmClickListener(this));
			WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.btnCancel)
					.setOnClickListener(new QuantityCancelClickListener(this));
		} else {
			((MyRange) WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.myRange))
					.setCount(WeShopOrderSubmitView.getOrderItem(this.view).buyCount);
			WeShopOrderSubmitView.getQuantityDialog(this.view).show();
		}
	}
}
