/*
 * Closes the BaseActivity's panel on any touch event it is handed through TouchCallback.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client2349120.BaseActivity;

public final class ActivityMotionListener implements TouchCallback {

	private BaseActivity activity;

	public ActivityMotionListener(final BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onTouchEvent(final MotionEvent e) {
		// Every action closes the panel, down, move and up alike.
		activity.closePanel();
	}

}
