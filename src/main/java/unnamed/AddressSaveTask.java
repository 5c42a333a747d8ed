/*
 * Runs off the UI thread to save the receiver record built by AddressSaveClickListener, choosing
 * the request by the view's edit mode. A new record is sent as a GET URL of query parameters; an
 * existing record goes through DataLoader.saveReceiver. On success the activity gets the record as
 * the ReceiverInfo extra, with result code 10003 for an add or 10001 for an edit, and then
 * finishes. On failure the server result is posted to the UI handler. The progress dialog is
 * dismissed after either path and after any exception.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveTask implements Runnable {
	private AddressSaveClickListener listener;

	AddressSaveTask(AddressSaveClickListener addressSaveClickListener) {
		this.listener = addressSaveClickListener;
	}

	@Override
	public final void run() {
		try {
			BaseActivity baseActivity;
			if (!WeShopReceiverAddressAddView.isEditMode(this.listener.view)) {
				baseActivity = WeShopReceiverAddressAddView.getActivity(this.listener.view);
				ReceiverInfo receiverInfo = WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view);
				// Only the post code, address, name and mobile number are URL-encoded; region ids,
				// area code, phone number, extension and the default flag are appended as they
				// are.
				String url = AppConfig.getBaseUrl(baseActivity, "")
						+ "/weshop/user/WsReceiverAdd." + AppConfig.extension
						+ "?Province=" + receiverInfo.provinceId + "&City="
						+ receiverInfo.cityId + "&District=" + receiverInfo.districtId
						+ "&postCode=" + URLEncoder.encode(receiverInfo.postCode) + "&address="
						+ URLEncoder.encode(receiverInfo.address)
						+ "&receiverName="
						+ URLEncoder.encode(receiverInfo.receiverName)
						+ "&mobileNumber=" + URLEncoder.encode(receiverInfo.mobileNumber) + "&areaCode="
						+ receiverInfo.areaCode + "&phoneNumber=" + receiverInfo.phoneNumber
						+ "&phoneExt=" + receiverInfo.phoneExt + "&IsDefault="
						+ receiverInfo.isDefault + AppConfig.getCommonParams(baseActivity);
				ReceiverSaveResult result = new ReceiverSaveResult(
						HttpClient.request(baseActivity, url, 0, true, false));
				if (result.status.success) {
					Intent intent = new Intent();
					// The id returned by the server is stored in the record before it is sent
					// back, so the returned record carries that id; the edit path leaves the
					// existing id unchanged.
					WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view).id = result.receiverId;
					intent.putExtra("ReceiverInfo",
							WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
					WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(
							10003, intent);
					WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
				} else
					WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(
							new ReceiverSaveResultApplier(this, result));
			} else {
				baseActivity = WeShopReceiverAddressAddView.getActivity(this.listener.view);
				HtmlResult htmlResult = DataLoader.saveReceiver(baseActivity,
						WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
				if (htmlResult.success) {
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo",
							WeShopReceiverAddressAddView.getReceiverInfo(this.listener.view));
					WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10001, intent);
					WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
				} else
					WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(
							new ReceiverResultApplier(this, htmlResult));
			}
			this.listener.view.progressDialog.dismiss();
		} catch (Exception e) {
			this.listener.view.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
