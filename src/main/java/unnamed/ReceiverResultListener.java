/*
 * Applies a receiver picked in another screen to the cart view. On request code 60234 with result
 * 10002 or 10003 it reads ReceiverInfo from the returned intent, shows the name and address views,
 * hides the empty hint and stores the receiver id with setReceiverId.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderCartView;

public final class ReceiverResultListener implements ActivityResultListener {

	@Override
	public final void onActivityResult(int i, int j, Intent intent) {
		if (i == 60234 && (j == 10002 || j == 10003)) {
			ReceiverInfo receiverinfo = (ReceiverInfo) intent
					.getSerializableExtra("ReceiverInfo");
			// A missing ReceiverInfo leaves the views as they were.
			if (receiverinfo != null) {
				WeShopOrderCartView.getReceiverNameView(view).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getReceiverDetailView(view).setVisibility(
						View.VISIBLE);
				WeShopOrderCartView.getEmptyHint(view).setVisibility(View.GONE);
				String s = WeShopOrderCartView
						.getActivity(view).getResources().getString(R.string.receiver_label);
				// A non-empty phoneNumber wins over mobileNumber, e.g. label L, name N and phone P
				// give "L N  P"; when both numbers are empty the name line keeps its old text.
				if (!receiverinfo.phoneNumber.equals("")) {
					WeShopOrderCartView.getReceiverNameView(view).setText(
							(new StringBuilder(String.valueOf(s))).append(" ")
									.append(receiverinfo.receiverName).append("  ")
									.append(receiverinfo.phoneNumber).toString());
				} else if (!receiverinfo.mobileNumber.equals("")) {
					WeShopOrderCartView.getReceiverNameView(view).setText(
							(new StringBuilder(String.valueOf(s))).append(" ")
									.append(receiverinfo.receiverName).append("  ")
									.append(receiverinfo.mobileNumber).toString());
				}
				WeShopOrderCartView.getReceiverDetailView(view).setText(
						receiverinfo.address);
				// getReceiverId supplies the ReceiverId parameter of the order submission.
				WeShopOrderCartView.setReceiverId(view, receiverinfo.id);
			}
		}
	}

	private WeShopOrderCartView view;

	public ReceiverResultListener(WeShopOrderCartView weshopordercartview) {
		view = weshopordercartview;
	}
}
