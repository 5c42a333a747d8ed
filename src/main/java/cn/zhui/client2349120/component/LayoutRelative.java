/*
 * RelativeLayout that passes every intercepted touch through a GestureDetector driven by
 * SwipeGestureListener; when that listener reports a swipe, the layout reveals the swipe target
 * and takes over the gesture. The open flag is shared through the static accessors. This class
 * only ever clears it; setOpen is its other writer.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.SwipeGestureListener;

/**
 * Container of embedded pages. With a swipe target set, a rightward drag across it shows the
 * target (a side panel); the layout is "open" from a touch down until the finger lifts.
 */
public class LayoutRelative extends RelativeLayout {
    public boolean enabled = true;
    public boolean swipeEnabled;
    private boolean open;
    private View swipeTarget;
    /**
     * The gesture rules live in SwipeGestureListener, which receives this layout so that it can
     * reach the flags and the target.
     */
    private final GestureDetector detector;

    public LayoutRelative(Context context) {
        super(context);
        detector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    /** The view a rightward swipe shows; null turns swiping off. */
    public void setSwipeTarget(View target) {
        swipeTarget = target;
        // swipeEnabled is kept in step with whether a target exists.
        swipeEnabled = target != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, including the down, so it sees the whole gesture
        // before any child keeps it.
        boolean swiped = detector.onTouchEvent(event);
        // Lifting or cancelling always closes, whatever the detector decided.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            open = false;
        }
        // The target is made visible and raised above its siblings so that it draws over the page.
        if (swiped && swipeTarget != null) {
            swipeTarget.setVisibility(View.VISIBLE);
            swipeTarget.bringToFront();
        }
        // Returning true takes the rest of the gesture from the child views.
        return swiped;
    }

    public static boolean isOpen(LayoutRelative l) {
        return l.open;
    }

    public static void setOpen(LayoutRelative l, boolean open) {
        l.open = open;
    }

    public static View getSwipeTarget(LayoutRelative l) {
        return l.swipeTarget;
    }
}
