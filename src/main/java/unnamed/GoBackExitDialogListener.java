/*
 * On confirm, sets RESULT_OK on the owner's activity, runs the application cleanup and ends the
 * process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2349120.MyApplication;

final class GoBackExitDialogListener implements DialogInterface.OnClickListener {
	private GoBackOrExitClickListener owner;

	GoBackExitDialogListener(GoBackOrExitClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.owner.activity.setResult(Activity.RESULT_OK);
		MyApplication.app.cleanup();
		// Cleanup and setResult come before exit, because nothing runs after System.exit.
		System.exit(0);
	}
}
