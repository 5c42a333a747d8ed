/*
 * Inflates the change-password layout into itself, attaches a submit listener that gets the old
 * and new password fields, and sets the activity title to the change-password tip.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2349120.ChangePasswordActivity;
import cn.zhui.client2349120.R;

/**
 * 修改用户密码视图
 * @see ChangePasswordActivity
 */
public final class ChangePasswordView extends RelativeLayout {
	
	/**
	 * Package-visible so the submit task can reach the activity's handler, preferences and
	 * finish().
	 */
	final ChangePasswordActivity activity;
	
	public ChangePasswordView(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.selfcenter_changepassword, this);
		EditText oldPassword = (EditText) findViewById(R.id.editOldPassword);
		EditText newPassword = (EditText) findViewById(R.id.editNewPassword);
		TextView submit = (TextView) findViewById(R.id.editPasswordSubmit);
		// 注册事件监听
		submit.setOnClickListener(new PasswordSubmitClickListener(this, activity, oldPassword, newPassword));
		activity.showTitle(getResources().getString(R.string.ChangePasswordTip), null);
	}
	
}
