/*
 * Touch listener for the image viewer that reports every event to the controller and gives the
 * view focus on press or release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.ImageViewerActivity;

public final class ViewerFocusTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ViewerFocusTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        this.activity.controller.onInteraction();
        // DOWN and UP fall through to the shared return. Returning false always leaves the event
        // to the view's own handling.
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if(!view.hasFocus()) {
                view.requestFocus();
            }
        default:
            return false;
        }
    }
}
