/*
 * Runs the login request on a worker thread. It builds the UserLogin URL from the URL-encoded
 * username and password plus the common parameters, and parses the reply into an ApiResponse. On
 * success it stores the login string and username, sets RESULT_OK and finishes the login activity.
 * Failures and exceptions are posted to the activity's handler as runnables, so they are handled
 * on that handler's thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2349120.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
    final LoginClickListener owner;
    private String username;
    private String password;

    LoginTask(LoginClickListener listener, String username, String password) {
        this.owner = listener;
        this.username = username;
        this.password = password;
    }

    public final void run() {
        try {
            LoginActivity activity = this.owner.layout.activity;
            String username = this.username;
            String password = this.password;
            // URLEncoder.encode without a charset uses the platform default encoding; for example,
            // the user "a b" is sent as u=a+b.
            String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + AppConfig.extension + "?u=" + URLEncoder.encode(username) + "&p=" + URLEncoder.encode(password) + AppConfig.getCommonParams(activity);
            ApiResponse response = new ApiResponse(HttpClient.request(activity, url, 0, false, true));
            // Both the in-memory AppConfig.loginStr and the "login" preferences file receive the
            // returned login string. The password is stored as an empty string, not the typed one.
            if(response.status.success) {
                AppConfig.loginStr = response.loginStr;
                SharedPreferences.Editor editor = this.owner.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", response.loginStr);
                editor.putString("username", this.username);
                editor.putString("password", "");
                editor.commit();
                this.owner.layout.activity.setResult(LoginActivity.RESULT_OK);
                this.owner.layout.activity.finish();
            } else {
                LoginActivity.getHandler(this.owner.layout.activity).post(new LoginSuccessRunnable(this, response));
            }
        } catch(Exception e) {
            LoginActivity.getHandler(this.owner.layout.activity).post(new LoginErrorRunnable(this, e));
        }
    }
}
