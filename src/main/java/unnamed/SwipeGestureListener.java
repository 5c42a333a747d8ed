/*
 * Tracks horizontal swipes for a LayoutRelative. A touch down marks it open when both its enabled
 * and swipeEnabled flags are set. A scroll is claimed only for a rightward drag with little
 * vertical drift, and only when both events are present.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.zhui.client2349120.component.LayoutRelative;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	private LayoutRelative layout;

	public SwipeGestureListener(LayoutRelative l) {
		super();
		this.layout = l;
	}

	@Override
	public boolean onDown(MotionEvent e) {

		if (this.layout.enabled && this.layout.swipeEnabled) {
			LayoutRelative.setOpen(this.layout, true);
		}

		return super.onDown(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		boolean gobbled = false;

		if (e1 != null && e2 != null) {
			if (this.layout.enabled && this.layout.swipeEnabled) {

				if (!LayoutRelative.isOpen(this.layout) && LayoutRelative.getSwipeTarget(this.layout) != null) {

					LayoutRelative.getSwipeTarget(this.layout);

				}

				// For e1 at (100, 50) and e2 at (140, 53), the x difference is -40 and the y drift
				// is 3, under 6, so the scroll is claimed.
				gobbled = e1.getX() - e2.getX() < 0
						&& (Math.abs(e1.getY() - e2.getY()) < 6.0f);
			}
		}

		return gobbled;
	}
}
