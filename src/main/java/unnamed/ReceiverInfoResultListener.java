/*
 * Applies a receiver chosen or created in another activity to the order form. Only request code
 * 60234 with result code 10002 or 10003 is handled, and only when the ReceiverInfo extra is
 * present. It then shows the receiver views, fills in the name, mobile number and full address,
 * and stores the id as the order's receiver id, which OrderSubmitTask sends.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;

public final class ReceiverInfoResultListener implements ActivityResultListener {
	private WeShopOrderSubmitView view;

	public ReceiverInfoResultListener(WeShopOrderSubmitView weShopOrderSubmitView) {
		this.view = weShopOrderSubmitView;
	}

	@Override
	public final void onActivityResult(int i, int resultCode, Intent data) {
		if (i == 60234
				&& (resultCode == 10002
				|| resultCode == 10003)) {
			// Result code 10003 matches the code AddressSaveTask sets after adding an address, so
			// a newly added address goes straight into the order.
			ReceiverInfo receiver = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
			if (receiver != null) {
				// Receiver details show and the no-receiver hint hides.
				WeShopOrderSubmitView.getReceiverLayout(this.view).setVisibility(View.VISIBLE);

				WeShopOrderSubmitView.getReceiverNameView(this.view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getMobileView(this.view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getAddressView(this.view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getNoReceiverView(this.view).setVisibility(View.GONE);
				
				WeShopOrderSubmitView.getReceiverNameView(this.view).setText(receiver.receiverName);
				WeShopOrderSubmitView.getMobileView(this.view).setText(receiver.mobileNumber);
				WeShopOrderSubmitView.getAddressView(this.view).setText(receiver.fullAddress);
				WeShopOrderSubmitView.setReceiverId(this.view, (long) receiver.id);
			}
		}
	}
}
