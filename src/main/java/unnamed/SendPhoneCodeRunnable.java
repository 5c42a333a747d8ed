/*
 * Requests a login code for the phone number in the login view's input, on the thread
 * SendCodeClickListener starts. The reply is parsed as JSON, and its StatusInfo string becomes an
 * HtmlResult. Only a failed result is reported, through SendCodeResultRunnable on the view's
 * handler.
 */
package unnamed;

import org.json.JSONObject;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopLoginView;

final class SendPhoneCodeRunnable implements Runnable {

	public final void run() {
		try {
			BaseActivity baseactivity = WeShopLoginView
					.getActivity(clickListener.view);
			String s = WeShopLoginView.getPhoneInput(clickListener.view)
					.getText().toString();
			String s1 = (new StringBuilder(
					AppConfig.getBaseUrl(baseactivity, ""))).append(
					"/weshop/login/WsUserLoginSendPhoneCode").append(".")
					.append(AppConfig.extension).toString();
			// The phone text is appended unencoded after "?phone=", followed by the common
			// parameters.
			s1 = (new StringBuilder(String.valueOf(s1))).append("?phone=")
					.append(s).append(AppConfig.getCommonParams(baseactivity))
					.toString();
			HtmlResult htmlresult = new HtmlResult(
					new JSONObject(HttpClient.request(baseactivity, s1, 0, true, false))
							.getString("StatusInfo"));
			if (!htmlresult.success) {
				WeShopLoginView.getHandler(clickListener.view).post(
						new SendCodeResultRunnable(this, htmlresult));
			}
		} catch (Exception exception) {
			// Network errors or a reply without StatusInfo are only printed; the user sees no
			// message.
			exception.printStackTrace();
		}
	}

	final SendCodeClickListener clickListener;

	SendPhoneCodeRunnable(SendCodeClickListener sendcodeclicklistener) {
		clickListener = sendcodeclicklistener;
	}
}
