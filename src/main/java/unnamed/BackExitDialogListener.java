/*
 * On confirm, marks the owner's HtmlModeActivity result OK, runs the application cleanup and ends
 * the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2349120.MyApplication;

/**
 * exit the application
 * 
 */
final class BackExitDialogListener implements DialogInterface.OnClickListener {
	private GoBackClickListener owner;

	BackExitDialogListener(GoBackClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.owner.activity.setResult(Activity.RESULT_OK);
		MyApplication.app.cleanup();
		// System.exit ends the whole process, so the result and the cleanup must come before it.
		System.exit(0);
	}
}
