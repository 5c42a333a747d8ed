/*
 * One call per MotionEvent; the void return cannot mark an event as handled.
 */
package unnamed;

import android.view.MotionEvent;

/** Told of every touch event the page's activity receives. */
public interface TouchCallback {
    void onTouchEvent(MotionEvent event);
}
