/*
 * Handles a button press in an AlertDialogActivity's dialog. In result mode the activity's result
 * code decides what happens. Codes 1, 2 and 6 are passed back through setResult before the
 * activity finishes, and other unlisted codes finish it with no result set. Codes 7 and 8 bring
 * the main activity forward instead, and 8 also asks it to reload.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2349120.component.AlertDialogActivity;
import cn.zhui.client2349120.main;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	private AlertDialogActivity activity;

	public DialogClickListener(AlertDialogActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (AlertDialogActivity.isResultMode(this.activity)) {
			switch (AlertDialogActivity.getResultCode(activity)) {
			case 1:

				this.activity.setResult(1);

				break;

			case 2:

				this.activity.setResult(2);

				break;

			case 7: {

				// CLEAR_TOP with SINGLE_TOP returns to an existing main instance and closes the
				// activities above it; the early return skips finish().
				Intent intent = new Intent(this.activity, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				this.activity.startActivity(intent);

				return;
			}

			case 8: {

				Intent intent = new Intent(this.activity, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				intent.putExtra("RELOAD", true);

				this.activity.startActivity(intent);

				return;
			}

			case 6:

				this.activity.setResult(6);

				break;

			default:

				break;
			}

			this.activity.finish();
		} else {
			// Outside result mode the activity is not finished here; only the stored action runs,
			// and only if there is one.
			if (AlertDialogActivity.getActionItem(this.activity) != null) {
				ActionDispatcher.runAction(this.activity,
						AlertDialogActivity.getActionItem(this.activity), null);
			}
		}
	}
}
