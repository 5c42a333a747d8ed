/*
 * Reports every touch on the viewer to the controller's onInteraction and returns false, so the
 * view still handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ViewerTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        this.activity.controller.onInteraction();
        return false;
    }
}
