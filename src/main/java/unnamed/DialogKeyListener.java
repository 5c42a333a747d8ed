/*
 * Closes the dialog and finishes its hosting activity when Back is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.zhui.client2349120.component.AlertDialogActivity;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

	private AlertDialogActivity activity;

	public DialogKeyListener(AlertDialogActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();

			this.activity.finish();
		}

		// Returning true consumes every key, so no key reaches the dialog's default handling.
		return true;
	}

};
