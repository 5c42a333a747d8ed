/*
 * Click handler for the user info area that branches on the stored token. A non-empty token opens
 * a logout confirmation whose buttons go to LogoutConfirmListener and LogoutCancelListener. An
 * empty token opens a login-required dialog with login, register and later buttons. Each dialog
 * listener is given this object, whose owner field leads to the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client2349120.UserInfoActivity;

final class UserInfoClickListener implements View.OnClickListener {
  /**
   * Compared with "" on every click, so it must not be null.
   */
  private String token;
  
  final UserInfoLayout owner;
  
  UserInfoClickListener(UserInfoLayout userInfoLayout, UserInfoActivity userInfoActivity, String string) {
    this.owner = userInfoLayout;
    this.token = string;
  }
  
  public final void onClick(View view) {
    if (!this.token.equals("")) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
      AlertDialog.Builder builder2 = builder.setIcon(R.drawable.icon);
      builder2.setTitle(R.string.dialog_title_alert).setMessage(R.string.logout_confirm);
      DialogInterface.OnClickListener confirmListener = new LogoutConfirmListener(this);
      AlertDialog.Builder confirmBuilder = builder2.setPositiveButton(R.string.ok, confirmListener);
      DialogInterface.OnClickListener cancelListener = new LogoutCancelListener(this);
      confirmBuilder.setNegativeButton(R.string.cancel, cancelListener).show();
      return;
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
      AlertDialog.Builder builder2 = builder.setIcon(R.drawable.icon);
      String msg = this.owner.activity.getString(R.string.login_required);
      builder2.setTitle(R.string.dialog_title_alert).setMessage(msg);

      DialogInterface.OnClickListener loginListener = new LoginOnClickListener(this);
      AlertDialog.Builder loginBuilder = builder2.setPositiveButton(R.string.login, loginListener);

      DialogInterface.OnClickListener registerListener = new RegisterOnClickListener(this);
      loginBuilder.setNeutralButton(R.string.register, registerListener);

      LoginPromptCancelListener cancelListener = new LoginPromptCancelListener(this);
      // The builder setters return the same builder, so builder2 still carries the login and
      // register buttons when the negative button is added and the dialog is shown.
      builder2.setNegativeButton(R.string.later, cancelListener).show();
    }
  }
}
