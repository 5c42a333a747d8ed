/*
 * FrameLayout that watches touches passing to its children and, while touchable, closes its
 * activity once a drag has gone right by more than a third of its width.
 */
package cn.zhui.client2349120.component;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame that, while touchable, takes a swipe to the right across a third of its width and closes
 * its activity; its content turns it off where the content scrolls sideways itself.
 */
public class SlideBackLayout extends FrameLayout {
    /**
     * Content that scrolls sideways turns this off so its own drags do not close the screen.
     */
    private boolean touchable = true;
    private float downX;

    public SlideBackLayout(Context context) {
        super(context);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The down is recorded but never intercepted, so the children still receive every
            // gesture.
            downX = event.getX();
        } else if (touchable && event.getAction() == MotionEvent.ACTION_MOVE
                && event.getX() - downX > getWidth() / 3) {
            ((Activity) getContext()).finish();
            // The threshold uses integer division, so a width of 900 needs more than 300 px; the
            // context must be an Activity for the cast to work. Intercepting here sends the child
            // a cancel.
            return true;
        }
        return false;
    }
}
