/*
 * Dialog button handler from the login-required prompt. It reaches the activity through
 * UserInfoClickListener's owner layout, starts LoginActivity with "isExtends" set to true, then
 * finishes the current activity so the login screen replaces it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2349120.LoginActivity;

/**
 *  login listener
 */
final class LoginOnClickListener implements DialogInterface.OnClickListener {
  private UserInfoClickListener listener;
  
  LoginOnClickListener(UserInfoClickListener listener) {
      this.listener = listener;
  }
  
  public final void onClick(DialogInterface dialogInterface, int n) {
    Intent intent = new Intent();
    intent.setClass(this.listener.owner.activity, LoginActivity.class);
    intent.putExtra("isExtends", true);
    this.listener.owner.activity.startActivity(intent);
    this.listener.owner.activity.finish();
  }
}
