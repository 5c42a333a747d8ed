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

  public AutoRegisterTask(Context paramContext) {
    this.context = paramContext;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject) {
    try {
      Context localContext = this.context;
      String str1 = AppConfig.getBaseUrl(localContext, "");
      String str2 = str1 + "/passport/UserRegAuto." + AppConfig.extension + "?DevName=" + localContext.getString(R.string.device_name) + AppConfig.getCommonParams(localContext);
      this.response = new RegisterResponse(HttpClient.request(localContext, str2, 0, false, true));
      // Any exception before this line leaves success false, so onPostExecute then only calls
      // super.
      this.success = this.response.status.success;
      this.title = this.response.status.title;
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }
    return Boolean.valueOf(this.success);
  }

  protected final void onPostExecute(Object result) {
    if (this.success) {
      AppConfig.loginStr = this.response.loginString;
      String str2 = this.response.password;
      String str1 = this.context.getString(R.string.register_info_hidden);
      // The credentials dialog is shown only when the string resource read above is empty.
      if (str1.equals(""))
      {
        new AlertDialog.Builder(this.context).setIcon(R.drawable.icon).setTitle(this.title).setMessage(new StringBuilder().append(this.context.getString(R.string.later)).append("：\n\n").append(this.context.getString(R.string.username_label)).append("：").append(this.response.username).append(this.context.getString(R.string.password_label)).append("：").append(str2).append("\n\n").append(this.context.getString(R.string.register_remember_tip)).toString()).show();
      }
      // Stored in the "login" preferences. commit() writes synchronously, before the main page is
      // opened.
      SharedPreferences.Editor editor = this.context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
      editor.putString("loginstr", this.response.loginString);
      editor.putString("username", this.response.username);
      editor.putString("password", str2);
      editor.commit();
      // The global flag is set only after the credentials are saved.
      main.isLoggedIn = true;
      DataLoader.log("reg success");
      main.openMainPage(this.context);
    }
    super.onPostExecute(result);
  }
}
