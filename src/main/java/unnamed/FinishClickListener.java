/*
 * Finishes the BaseActivity when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.BaseActivity;

public final class FinishClickListener implements View.OnClickListener {

	private BaseActivity activity;

	public FinishClickListener(final BaseActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final View v) {
		// Closes only this activity; the process keeps running.
		activity.finish();
	}

}
