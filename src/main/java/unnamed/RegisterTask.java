/*
 * Registers a user on a background thread. It builds a GET URL for the passport registration
 * endpoint, sends it, and parses the reply as an ApiResponse. On success the login string is kept
 * globally and in the "login" preferences, and the screen closes with RESULT_OK. Server failures
 * and exceptions are both reported through RegActivity.showMessage.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.RegActivity;

import java.net.URLEncoder;

final class RegisterTask implements Runnable {

	private RegSubmitListener host;

	private String userName;
	private String password;
	private String phone;
	private String email;

	RegisterTask(RegSubmitListener host, String userName, String password,
			String phone, String email) {
		super();
		this.host = host;
		this.userName = userName;
		this.password = password;
		this.phone = phone;
		this.email = email;
	}

	@Override
	public final void run() {
		try {
			RegActivity context = this.host.parentView.activity;
			final String userName = this.userName;
			final String password = this.password;
			final String phone = this.phone;
			final String email = this.email;
			// URLEncoder.encode without a charset uses the platform default encoding and turns
			// spaces into "+", so "a b" is sent as "a+b".
			String url = AppConfig.getBaseUrl(context, "") + "/passport/UserReg."
					+ AppConfig.extension + "?UserName="
					+ URLEncoder.encode(userName) + "&PassWord="
					+ URLEncoder.encode(password)
					+ AppConfig.getCommonParams(context);
			// Phone and email are optional and are added only when neither null nor empty.
			if (!(phone == null || phone.equals(""))) {
				url += "&UserPhone=" + URLEncoder.encode(phone);
			}
			if (!(email == null || email.equals(""))) {
				url += "&UserEmail=" + URLEncoder.encode(email);
			}
			String json = HttpClient.request(context, url, 0, false, true);
			ApiResponse response = new ApiResponse(json);
			if (response.status.success) {
				AppConfig.loginStr = response.loginStr;
				SharedPreferences sp = this.host.parentView.activity
						.getSharedPreferences("login",
								RegActivity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("loginstr", response.loginStr);
				editor.putString("username", this.userName);
				// The password is saved as an empty string, so only the user name and the login
				// string are kept.
				editor.putString("password", "");
				editor.commit();
				// Hands RESULT_OK back to the screen that opened registration before closing it.
				this.host.parentView.activity.setResult(RegActivity.RESULT_OK);
				this.host.parentView.activity.finish();
			} else {
				RegActivity.showMessage(this.host.parentView.activity, response.status.message);
			}
		} catch (Exception e) {
			// The shown text is the load_failed string followed directly by the exception message,
			// which may be null.
			e.printStackTrace();
			RegActivity.showMessage(this.host.parentView.activity,
					this.host.parentView.activity.getString(R.string.load_failed) + e.getMessage());
		}
	}
}
