/*
 * Confirms logout. It clears the in-memory login string and blanks the saved login string,
 * username and password in the private "login" preferences. It then sets result code 1, resets
 * TSID and haveSend in the app's named preferences file, and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
  private UserInfoClickListener listener;
  
  LogoutConfirmListener(UserInfoClickListener listener) {
      this.listener = listener;
  } 
  
  public final void onClick(DialogInterface dialog, int which) {
    AppConfig.loginStr = "";
    SharedPreferences sp = listener.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
    SharedPreferences.Editor sped = sp.edit();
    sped.putString("loginstr", "");
    sped.putString("username", "");
    sped.putString("password", "");
    // commit writes synchronously, so the blanked values are stored before the activity finishes.
    sped.commit();
    listener.owner.activity.setResult(1);
    
    SharedPreferences prefs = listener.owner.activity.getBaseContext().getSharedPreferences(
            "cn.zhui.client2349120_preferences", Context.MODE_PRIVATE);
    PreferenceHelper prefHelper = new PreferenceHelper(prefs);
    prefHelper.putString("TSID", "");
    prefHelper.putBoolean("haveSend", false);
    
    listener.owner.activity.finish();
  }
}
