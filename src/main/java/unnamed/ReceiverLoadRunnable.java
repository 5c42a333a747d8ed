/*
 * Runs on the thread ReceiverClickListener starts. It loads the receiver address list through
 * DataLoader and opens a BaseActivity with action type 210 and that list as ReceiverInfo, started
 * for result with code 60234.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopOrderCartView;

final class ReceiverLoadRunnable implements Runnable {

	public final void run() {
		try {
			ReceiverListResult receiveraddress = DataLoader
					.loadReceiverAddress((Context) WeShopOrderCartView
							.getActivity(clickListener.view));
			Intent intent = new Intent(
					WeShopOrderCartView.getActivity(clickListener.view),
					BaseActivity.class);
			ActionItem actionitem = new ActionItem();
			actionitem.type = 210;
			intent.putExtra("ReceiverInfo", receiveraddress);
			intent.putExtra("ActionItem", actionitem);
			WeShopOrderCartView.getActivity(clickListener.view)
					.startActivityForResult(intent, 60234);
			// The dialog is dismissed on success and on failure alike; a failed load only prints
			// the stack trace and opens nothing.
			WeShopOrderCartView.getLoadingDialog(clickListener.view).dismiss();
		} catch (Exception exception) {
			exception.printStackTrace();
			WeShopOrderCartView.getLoadingDialog(clickListener.view).dismiss();
		}
	}

	private ReceiverClickListener clickListener;

	ReceiverLoadRunnable(ReceiverClickListener receiverclicklistener) {
		clickListener = receiverclicklistener;
	}
}
