/*
 * Fetches the region list off the UI thread and routes on the result. A failed status posts the
 * server message. A successful list with cities opens the picker activity. A successful list
 * without cities posts a fixed failure text. The progress dialog shown by
 * AddressSearchClickListener is dismissed on every path, including exceptions.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopReceiverAddressAddView;

final class CityListLoadTask implements Runnable {
	final AddressSearchClickListener listener;

	CityListLoadTask(AddressSearchClickListener addressSearchClickListener) {
		this.listener = addressSearchClickListener;
	}

	@Override
	public final void run() {
		try {
			CityListResult result = DataLoader.loadCityList(
					WeShopReceiverAddressAddView.getActivity(this.listener.view), 1);
			if (!result.status.success) {
				WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(
						new CityListApplyTask(this, result));
			} else if (result.hasCities) {
				Intent intent = new Intent(
						WeShopReceiverAddressAddView.getActivity(this.listener.view),
						BaseActivity.class);
				Bundle bundle = new Bundle();
				// The whole result goes in as a Serializable with level 0, and request code 60234
				// is the code CityPickResultListener checks, together with result code 10000.
				bundle.putSerializable("cityListInfo", result);
				bundle.putInt("level", 0);
				intent.putExtras(bundle);
				ActionItem actionItem = new ActionItem();
				actionItem.type = 200005;
				intent.putExtra("ActionItem", actionItem);
				WeShopReceiverAddressAddView.getActivity(this.listener.view)
						.startActivityForResult(intent, 60234);
			} else {
				WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(
						new CityListFailureTask(this));
			}
			this.listener.view.progressDialog.dismiss();
		} catch (Exception e) {
			this.listener.view.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
