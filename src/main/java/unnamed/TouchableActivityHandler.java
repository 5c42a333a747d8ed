/*
 * On every touch event, lets the activity's pager take touches only while the layout is not
 * locked, so the lock state is read again at each event rather than stored.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.component.ModulePageLayout;

public final class TouchableActivityHandler implements TouchCallback {
	private ModulePageLayout layout;
	private BaseActivity activity;

	public TouchableActivityHandler(final ModulePageLayout layout,
			BaseActivity activity) {
		this.layout = layout;
		this.activity = activity;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (ModulePageLayout.isLocked(layout)) {
			activity.pager.setTouchable(false);
		} else {
			activity.pager.setTouchable(true);
		}
	}

}
