/*
 * Register button of the login-required dialog. It starts RegActivity with "isExtends" true from
 * the owner layout's activity, then finishes that activity; the pressed button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2349120.RegActivity;

final class RegisterOnClickListener implements DialogInterface.OnClickListener {
  private UserInfoClickListener listener;
  
  RegisterOnClickListener(UserInfoClickListener listener) {
    this.listener = listener;
  }
  
  public final void onClick(DialogInterface dialogInterface, int n) {
    Intent intent = new Intent();
    intent.setClass(this.listener.owner.activity, RegActivity.class);
    intent.putExtra("isExtends", true);
    this.listener.owner.activity.startActivity(intent);
    this.listener.owner.activity.finish();
  }
}
