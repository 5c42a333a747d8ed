/*
 * Validates the receiver-address form when save is tapped and, once every check passes, fills the
 * view's receiver record and hands the save to a background thread. Checks run in a fixed order:
 * region picked, then detail address, receiver name, mobile number and post code. The first
 * failure shows a short toast and stops. Each field that passes is copied into the shared receiver
 * record before the next one is checked, so a later failure leaves the earlier fields already
 * written. The progress dialog is shown here and dismissed by AddressSaveTask when the request
 * ends.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener {
	final WeShopReceiverAddressAddView view;

	public AddressSaveClickListener(
			final WeShopReceiverAddressAddView weShopReceiverAddressAddView) {
		this.view = weShopReceiverAddressAddView;
	}

	@Override
	public final void onClick(final View view) {
		// A zero id at any of the three levels stops the save with the no-region toast, e.g.
		// province 12 with city 0 fails here even when every text field is filled.
		if (WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId == 0
				|| WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId == 0
				|| WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId == 0) {
			Toast.makeText(
					WeShopReceiverAddressAddView.getActivity(this.view),
					R.string.addr_noselected,
					Toast.LENGTH_SHORT).show();
		} else {
			EditText input = WeShopReceiverAddressAddView.getAddressInput(this.view);
			// Only an empty field is refused; whitespace-only text has a length above zero and
			// passes.
			if (input.getText().length() == 0) {
				Toast.makeText(
						WeShopReceiverAddressAddView.getActivity(this.view),
						R.string.detailaddress_empty,
						Toast.LENGTH_SHORT).show();
			} else {
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).address = input.getText()
						.toString();
				input = WeShopReceiverAddressAddView.getNameInput(this.view);
				if (input.getText().length() == 0) {
					Toast.makeText(WeShopReceiverAddressAddView
							.getActivity(this.view),
							R.string.receivername_empty,
							Toast.LENGTH_SHORT).show();
				} else {
					WeShopReceiverAddressAddView.getReceiverInfo(this.view).receiverName = input.getText()
							.toString();
					input = WeShopReceiverAddressAddView.getMobileInput(this.view);
					if (input.getText().length() == 0) {
						Toast.makeText(WeShopReceiverAddressAddView
								.getActivity(this.view),
								R.string.contact_empty,
								Toast.LENGTH_SHORT).show();
					} else {
						WeShopReceiverAddressAddView.getReceiverInfo(this.view).mobileNumber = input
								.getText().toString();
						input = WeShopReceiverAddressAddView.getPostCodeInput(this.view);
						if (input.getText().length() == 0) {
							Toast.makeText(
									WeShopReceiverAddressAddView
											.getActivity(this.view),
											R.string.postcode_empty,
											Toast.LENGTH_SHORT).show();
						} else {
							WeShopReceiverAddressAddView.getReceiverInfo(this.view).postCode = input
									.getText().toString();
							// fullAddress joins the current province, city and district label
							// texts and the detail address with single spaces, e.g. "A B C 5
							// Road"; it is built from the labels, not from the ids.
							WeShopReceiverAddressAddView.getReceiverInfo(this.view).fullAddress = WeShopReceiverAddressAddView
									.getProvinceView(this.view).getText()
									+ " "
									+ WeShopReceiverAddressAddView.getCityView(
											this.view).getText()
											+ " "
											+ WeShopReceiverAddressAddView.getDistrictView(
													this.view).getText()
													+ " "
													+ WeShopReceiverAddressAddView
													.getReceiverInfo(this.view).address;
							WeShopReceiverAddressAddView.getReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView
									.getDefaultFlag(this.view);
							// The dialog is shown before the thread starts, so it is up for the
							// whole request; the task receives this listener so it can reach the
							// view.
							this.view.progressDialog.show();
							new Thread(new AddressSaveTask(this)).start();
						}
					}
				}
			}
		}
	}
}
