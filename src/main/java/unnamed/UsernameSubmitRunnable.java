package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2349120.ChangeUsernameActivity;

import java.net.URLEncoder;

/**
 * Worker-thread task that sends the first field's text as PassWord and the second as NewUserName
 * to the username-edit endpoint, then parses the reply. The server's message is posted to the
 * activity's handler for the UI thread. On success the new login string and username are stored in
 * memory and in preferences, and the activity finishes. Any exception is passed to the handler as
 * an error runnable.
 */
final class UsernameSubmitRunnable implements Runnable {
	
	final UsernameSubmitClickListener outer;
	
	UsernameSubmitRunnable(UsernameSubmitClickListener outer) {
		this.outer = outer;
	}
	
	public final void run() {
		try {
			String httpUrl = "";
			String oldPass = outer.oldUsernameField.getText().toString();
			String newName = outer.newUsernameField.getText().toString();
			ChangeUsernameActivity activity = outer.owner.activity;
			// Both values are URL-encoded so characters such as & or spaces cannot break the query
			// string.
			httpUrl = AppConfig.getBaseUrl(activity, "") + "/passport/UserNameEdit." + AppConfig.extension
					+ "?PassWord=" + URLEncoder.encode(oldPass)
					+ "&NewUserName=" + URLEncoder.encode(newName)
					+ AppConfig.getCommonParams(activity);
			
				String httpResponse = HttpClient.request(activity, 
						httpUrl,
						0,
						false, true);
				
				ApiResponse response = new ApiResponse(httpResponse);
				
				String message = response.status.message;
				
				// The message is posted whether the change succeeded or failed.
				ChangeUsernameActivity.getHandler(outer.owner.activity).post(new UsernameMessageRunnable(this, message));
				
				// 修改成功
				if (response.status.success) {
					
					// Updates the static login string as well as the saved copy, so both hold the
					// login string returned in this reply.
					AppConfig.loginStr = response.loginStr;
					
					SharedPreferences loginPref = outer.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
					
					SharedPreferences.Editor loginEditor = loginPref.edit();
					loginEditor.putString("loginstr", response.loginStr);
					loginEditor.putString("username", newName);
					loginEditor.commit();
					
					outer.owner.activity.finish();
				}
				
		} catch (Exception error) {
			ChangeUsernameActivity.getHandler(outer.owner.activity).post(new UsernameErrorRunnable(this, error));
		}
	}
}
