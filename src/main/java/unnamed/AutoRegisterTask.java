/*
 * Sends the auto-registration request in doInBackground and handles the reply in onPostExecute.
 * The two steps share the response, success and title fields, which are written on the worker
 * thread and read only after it finishes. On success the task sets AppConfig.loginStr, may show
 * the credentials, saves them to the "login" preferences and opens the main page. On failure
 * nothing is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client2349120.main;

/**
 * Registers an account automatically in the background and, on success, stores the returned
 * credentials and opens the main page.
 */
public final class AutoRegisterTask extends AsyncTask<Object, Object, Object> {
  private Context context;
  private boolean success = false;
  private String title;
  private RegisterResponse response;

  public AutoRegisterTask(Context context) {
    this.context = context;
  }

  protected final Object doInBackground(Object[] params) {
    try {
      // getBaseUrl with "" always gives the server_url resource. The device name follows, then the
      // common parameters carrying LoginStr and Client.
      String url = AppConfig.getBaseUrl(this.context, "") + "/passport/UserRegAuto." + AppConfig.extension + "?DevName=" + this.context.getString(R.string.device_name) + AppConfig.getCommonParams(this.context);
      this.response = new RegisterResponse(HttpClient.request(this.context, url, 0, false, true));
      // Any exception before this line leaves success false, so onPostExecute then only calls
      // super.
      this.success = this.response.status.success;
      this.title = this.response.status.title;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // The returned Boolean reaches onPostExecute, but that method reads the fields instead.
    return Boolean.valueOf(this.success);
  }

  protected final void onPostExecute(Object result) {
    if (this.success) {
      // Set first, so that the common parameters of later requests carry the new login string
      // without re-reading the preferences.
      AppConfig.loginStr = this.response.loginString;
      String password = this.response.password;
      String infoHidden = this.context.getString(R.string.register_info_hidden);
      // The credentials dialog is shown only when the string resource read above is empty.
      if (infoHidden.equals(""))
      {
        // The message shows the username and password from the reply, with the later and remember
        // texts around them.
        new AlertDialog.Builder(this.context).setIcon(R.drawable.icon).setTitle(this.title).setMessage(new StringBuilder().append(this.context.getString(R.string.later)).append("：\n\n").append(this.context.getString(R.string.username_label)).append("：").append(this.response.username).append(this.context.getString(R.string.password_label)).append("：").append(password).append("\n\n").append(this.context.getString(R.string.register_remember_tip)).toString()).show();
      }
      // Stored in the "login" preferences. commit() writes synchronously, before the main page is
      // opened.
      SharedPreferences.Editor editor = this.context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
      editor.putString("loginstr", this.response.loginString);
      editor.putString("username", this.response.username);
      editor.putString("password", password);
      editor.commit();
      // The global flag is set only after the credentials are saved.
      main.isLoggedIn = true;
      DataLoader.log("reg success");
      main.openMainPage(this.context);
    }
    super.onPostExecute(result);
  }
}
