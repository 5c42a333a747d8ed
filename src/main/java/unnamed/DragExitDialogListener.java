/*
 * On confirm, sets RESULT_OK on the owner's activity, runs the application cleanup and ends the
 * process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2349120.MyApplication;

final class DragExitDialogListener implements DialogInterface.OnClickListener {
	private DragTouchListener owner;

	DragExitDialogListener(DragTouchListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.owner.activity.setResult(Activity.RESULT_OK);
		MyApplication.app.cleanup();
		// Ends the process right after cleanup, so anything queued for later never runs.
		System.exit(0);
	}
}
