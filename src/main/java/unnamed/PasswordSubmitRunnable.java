package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2349120.ChangePasswordActivity;

import java.net.URLEncoder;

/**
 * Worker-thread task that reads both password fields and posts them URL-encoded to the
 * password-edit endpoint, then parses the reply. The server's message goes to the activity's
 * handler so it is shown on the UI thread. On success the saved login password is blanked and the
 * activity finishes. Any exception is passed to the handler as an error runnable.
 */
final class PasswordSubmitRunnable implements Runnable {
	
	final PasswordSubmitClickListener outer;
	
	PasswordSubmitRunnable(PasswordSubmitClickListener outer) {
		this.outer = outer;
	}
	
	public final void run() {
		try {
			String httpUrl = "";
			String oldPass = outer.oldPasswordField.getText().toString();
			String newPass = outer.newPasswordField.getText().toString();
			ChangePasswordActivity activity = outer.owner.activity;
			// The passwords go in the POST body, so no URL that is logged holds them.
			httpUrl = AppConfig.getBaseUrl(activity, "") + "/passport/UserPswEdit." + AppConfig.extension
					+ "?" + AppConfig.getCommonParams(activity);
			
				String httpResponse = HttpClient.post(activity, 
						httpUrl,
						"OldPassWord=" + URLEncoder.encode(oldPass)
						+ "&NewPassWord=" + URLEncoder.encode(newPass));
				
				PasswordResponse response = new PasswordResponse(httpResponse);
				
				String message = response.result.message;
				
				// The message is posted whether the change succeeded or failed.
				ChangePasswordActivity.getHandler(outer.owner.activity).post(new PasswordMessageRunnable(this, message));
				 
				// 修改成功
				if (response.result.success) {
					SharedPreferences loginPref = outer.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
					
					SharedPreferences.Editor loginEditor = loginPref.edit();
					// Blanks the stored password, since it no longer matches the account.
					loginEditor.putString("password", "");
					loginEditor.commit();
					
					outer.owner.activity.finish();
				}
				
		} catch (Exception error) {
			ChangePasswordActivity.getHandler(outer.owner.activity).post(new PasswordErrorRunnable(this, error));
		}
	}
}
