/*
 * Click handler that starts a new thread on every submit tap, so the request runs off the UI
 * thread. It keeps the two fields and the owning view for the runnable to read. The activity
 * argument is not stored, and repeated taps send repeated requests.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2349120.ChangePasswordActivity;

final class PasswordSubmitClickListener implements android.view.View.OnClickListener {
	
	final EditText oldPasswordField;
	final EditText newPasswordField;
	final ChangePasswordView owner;
	
	PasswordSubmitClickListener(ChangePasswordView owner, ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField) {
		this.owner = owner;
		this.oldPasswordField = oldPasswordField;
		this.newPasswordField = newPasswordField;
	}
	
	public final void onClick(View view) {
		new Thread(new PasswordSubmitRunnable(this)).start();
	}
	
}
