/*
 * Starts receiver selection when tapped. If the order has no receiver, it opens BaseActivity with
 * action type 211, IsModify false and IsFirst true, and closes the progress dialog at once.
 * Otherwise ReceiverInfoLoadTask loads the saved addresses on a new thread and closes the dialog
 * itself. Both routes use request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopOrderSubmitView;

public final class SubmitOrderClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;

	public SubmitOrderClickListener(final WeShopOrderSubmitView weShopOrderSubmitView) {
		this.view = weShopOrderSubmitView;
	}

	@Override
	public final void onClick(View view) {
		WeShopOrderSubmitView.getProgressDialog(this.view).show();
		if (!(WeShopOrderSubmitView.getOrderInfo(this.view)).hasReceiver) {
			Intent intent = new Intent(
					WeShopOrderSubmitView.getActivity(this.view),
					BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem actionItem = new ActionItem();
			actionItem.type = 211;
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderSubmitView.getActivity(this.view).startActivityForResult(
					intent, 60234);
			WeShopOrderSubmitView.getProgressDialog(this.view).dismiss();
		} else
			new Thread(new ReceiverInfoLoadTask(this)).start();
	}
}
