/*
 * Opens the BaseActivity's panel whenever the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {

	private BaseActivity activity;

	public ActivityClickListener(final BaseActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final View v) {
		// Each click calls show again, whatever the panel's current state.
		activity.panel.show();
	}

}
