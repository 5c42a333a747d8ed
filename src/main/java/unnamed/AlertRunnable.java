/*
 * Shows the outcome of an API call on the owner's activity. When the status carries actions, the
 * first action goes to AlertDialogActivity along with the message and success flag. Otherwise a
 * simple alert shows the status message, and its confirm button is wired to AlertClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.AlertDialogActivity;

import java.io.Serializable;

final class AlertRunnable implements Runnable {

	final DialogHolder owner;
	final ApiResult result;

	AlertRunnable(DialogHolder owner, ApiResult result) {
		super();
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		if (this.result.status.actions != null
				&& this.result.status.actions.size() > 0) {
			Intent intent = new Intent(this.owner.activity,
					AlertDialogActivity.class);
			intent.putExtra("ReturnCode", this.result.status.message);
			intent.putExtra("Status", this.result.status.success);
			intent.putExtra("UIControl",
					((ActionItem) this.result.status.actions.get(0)).uiControl);
			intent.putExtra("ActionItem", (Serializable) this.result.status.actions.get(0));
			// The answer comes back to the activity's onActivityResult under request code 60234.
			this.owner.activity.startActivityForResult(intent, 60234);
		} else {
			// Reached when actions is null or empty.
			String returnCode = this.result.status.message;
			new AlertDialog.Builder(this.owner.activity)
					.setIcon(R.drawable.dialog_icon)
					.setTitle(R.string.alert_title)
					.setMessage(returnCode)
					.setNegativeButton(R.string.alert_confirm,
							new AlertClickListener(this)).show();
		}
	}

}
