/*
 * On click, sets the HtmlModeActivity result to RESULT_CANCELED and does nothing else.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2349120.HtmlModeActivity;

/**
 * sets the activity result to canceled
 * 
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

	private HtmlModeActivity activity;

	public CancelDialogListener(final HtmlModeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		// The activity is not finished here; only its result code changes.
		this.activity.setResult(Activity.RESULT_CANCELED);
	}
}
