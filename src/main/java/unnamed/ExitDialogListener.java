/*
 * On confirm, sets RESULT_OK on the HtmlModeActivity, runs the application cleanup and ends the
 * process with System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2349120.HtmlModeActivity;
import cn.zhui.client2349120.MyApplication;

/**
 * exit the application
 * 
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {

	private HtmlModeActivity activity;

	public ExitDialogListener(final HtmlModeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		this.activity.setResult(Activity.RESULT_OK);
		MyApplication.app.cleanup();
		// The process ends here, so setResult has no receiver unless it is delivered before exit.
		System.exit(0);
	}
}
