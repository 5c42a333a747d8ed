/*
 * Click handler that starts a new thread on every submit tap, so the request runs off the UI
 * thread. It keeps the two fields and the owning view for the runnable to read. The activity
 * argument is not stored, and repeated taps send repeated requests.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2349120.ChangeUsernameActivity;

final class UsernameSubmitClickListener implements android.view.View.OnClickListener {
	
	final EditText oldUsernameField;
	final EditText newUsernameField;
	final ChangeUsernameView owner;
	
	UsernameSubmitClickListener(ChangeUsernameView owner, ChangeUsernameActivity activity, EditText oldUsernameField, EditText newUsernameField) {
		this.owner = owner;
		this.oldUsernameField = oldUsernameField;
		this.newUsernameField = newUsernameField;
	}
	
	public final void onClick(View view) {
		new Thread(new UsernameSubmitRunnable(this)).start();
	}
	
}
