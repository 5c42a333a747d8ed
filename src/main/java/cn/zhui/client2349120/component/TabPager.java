/*
 * FrameLayout holding one page per tab, with only one page visible at a time. A GestureDetector
 * sees every touch, both intercepted and direct, and turns a mostly horizontal fling into a tab
 * change through BaseActivity.selectIndex. Helpers inside the pages can block that with
 * setTouchable.
 */
package cn.zhui.client2349120.component;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.zhui.client2349120.BaseActivity;

/**
 * The pages of a tabbed screen, one shown at a time. A sideways fling moves to the next or
 * previous tab, unless a touch inside the page has made it untouchable (a gallery being swiped).
 */
public class TabPager extends FrameLayout {
    private final BaseActivity activity;
    private final GestureDetector detector;
    private boolean touchable = true;
    private int current;

    public TabPager(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A fling counts only when the horizontal speed is at least twice the vertical: vx
                // 1000 with vy 600 is ignored because 1000 is less than 1200.
                if (!touchable || e1 == null || Math.abs(vx) < 2 * Math.abs(vy)) {
                    return false;
                }
                // A leftward fling (negative vx) moves to the next tab, and a rightward one to the
                // previous.
                int next = current + (vx < 0 ? 1 : -1);
                if (next >= 0 && next < getChildCount()) {
                    // The tab change goes through the activity rather than calling showPage
                    // directly.
                    TabPager.this.activity.selectIndex(next, true);
                }
                // Returns true even at the first or last tab, so the fling is still consumed.
                return true;
            }
        });
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public boolean isTouchable() {
        return touchable;
    }

    /** Shows page i; the pages must have been added in tab order. */
    public void showPage(int i) {
        // An index outside the child range hides every page.
        current = i;
        for (int k = 0; k < getChildCount(); k++) {
            getChildAt(k).setVisibility(k == i ? View.VISIBLE : View.GONE);
        }
    }

    public int getCurrent() {
        return current;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns true once the detector recognises a fling, which takes the gesture from the
        // page.
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector doesn't consume still get the frame's default handling.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
