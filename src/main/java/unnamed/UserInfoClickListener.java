package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client2349120.UserInfoActivity;

/**
 * Button handler for the user info screen. A non-empty token leads to a logout confirmation, and
 * an empty token leads to a login or register prompt.
 */
final class UserInfoClickListener implements View.OnClickListener {
  private String token;
  
  final UserInfoLayout owner;
  
  UserInfoClickListener(UserInfoLayout userInfoLayout, UserInfoActivity userInfoActivity, String string) {
    this.owner = userInfoLayout;
    this.token = string;
  }
  
  public final void onClick(View view) {
    // The token must not be null, because equals is called on it directly.
    if (!this.token.equals("")) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
      AlertDialog.Builder builder2 = builder.setIcon(2130837643);
      builder2.setTitle(2131165220).setMessage(2131165365);
      DialogInterface.OnClickListener confirmListener = new LogoutConfirmListener(this);
      AlertDialog.Builder confirmBuilder = builder2.setPositiveButton(2131165217, confirmListener);
      DialogInterface.OnClickListener cancelListener = new LogoutCancelListener(this);
      confirmBuilder.setNegativeButton(2131165218, cancelListener).show();
      return;
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
      AlertDialog.Builder builder2 = builder.setIcon(2130837643);
      String msg = this.owner.activity.getString(2131165622);
      builder2.setTitle(2131165220).setMessage(msg);

      DialogInterface.OnClickListener loginListener = new LoginOnClickListener(this);
      AlertDialog.Builder loginBuilder = builder2.setPositiveButton(2131165224, loginListener);

      DialogInterface.OnClickListener registerListener = new RegisterOnClickListener(this);
      // Each builder setter returns the same builder, so this neutral button is still set when
      // builder2 is shown below.
      loginBuilder.setNeutralButton(2131165258, registerListener);

      LoginPromptCancelListener cancelListener = new LoginPromptCancelListener(this);
      builder2.setNegativeButton(2131165259, cancelListener).show();
    }
  }
}
