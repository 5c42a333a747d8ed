/*
 * Opens the receiver address screen from the cart view. With no saved receiver it starts the
 * action-211 page right away; otherwise a ReceiverLoadRunnable on a new thread fetches the address
 * list first. Whichever path runs dismisses the loading dialog shown at the start.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopOrderCartView;

public final class ReceiverClickListener implements View.OnClickListener {

	public final void onClick(View view) {
		WeShopOrderCartView.getLoadingDialog(this.view).show();
		if (!WeShopOrderCartView.getCartInfo(this.view).hasReceiver) {
			Intent intent = new Intent(
					WeShopOrderCartView.getActivity(this.view),
					BaseActivity.class);
			// IsModify false and IsFirst true with action 211, started for result with code 60234;
			// the dialog closes at once because nothing is loaded.
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem actionitem = new ActionItem();
			actionitem.type = 211;
			intent.putExtra("ActionItem", actionitem);
			WeShopOrderCartView.getActivity(this.view).startActivityForResult(
					intent, 60234);
			WeShopOrderCartView.getLoadingDialog(this.view).dismiss();
		} else {
			(new Thread(new ReceiverLoadRunnable(this))).start();
		}
	}

	final WeShopOrderCartView view;

	public ReceiverClickListener(WeShopOrderCartView weshopordercartview) {
		view = weshopordercartview;
	}
}
