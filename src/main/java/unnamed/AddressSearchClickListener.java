/*
 * Starts loading the region list when tapped: it shows the view's progress dialog, then runs
 * CityListLoadTask on a new thread, which dismisses the dialog when it finishes or fails.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopReceiverAddressAddView;

public final class AddressSearchClickListener implements View.OnClickListener {
	final WeShopReceiverAddressAddView view;

	public AddressSearchClickListener(
			final WeShopReceiverAddressAddView weShopReceiverAddressAddView) {
		this.view = weShopReceiverAddressAddView;
	}

	@Override
	public final void onClick(View view) {
		this.view.progressDialog.show();
		new Thread(new CityListLoadTask(this)).start();
	}
}
