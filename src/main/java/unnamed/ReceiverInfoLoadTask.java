/*
 * Loads the user's saved receiver addresses off the UI thread and opens BaseActivity with the list
 * as the ReceiverInfo extra and action type 210, using request code 60234, which
 * ReceiverInfoResultListener checks. The progress dialog shown by SubmitOrderClickListener is
 * dismissed after the activity starts, or after any exception, which is only logged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopOrderSubmitView;

final class ReceiverInfoLoadTask implements Runnable {
	private SubmitOrderClickListener listener;

	ReceiverInfoLoadTask(SubmitOrderClickListener submitOrderClickListener) {
		this.listener = submitOrderClickListener;
	}

	@Override
	public final void run() {
		try {
			ReceiverListResult receivers = DataLoader.loadReceiverAddress((Context) WeShopOrderSubmitView.getActivity(this.listener.view));
			Intent intent = new Intent(
					WeShopOrderSubmitView.getActivity(this.listener.view),
					BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.type = 210;
			intent.putExtra("ReceiverInfo", receivers);
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderSubmitView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
			WeShopOrderSubmitView.getProgressDialog(this.listener.view).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderSubmitView.getProgressDialog(this.listener.view).dismiss();
		}
	}
}
