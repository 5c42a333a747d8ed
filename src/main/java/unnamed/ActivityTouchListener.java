/*
 * Closes the BaseActivity panel's menu on every touch, and lets the touch continue.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {

	private BaseActivity activity;

	public ActivityTouchListener(final BaseActivity activity) {
		super();
		this.activity = activity;
	}

	public final boolean onTouch(final View v, final MotionEvent e) {
		activity.panel.closeMenu();
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}

}
