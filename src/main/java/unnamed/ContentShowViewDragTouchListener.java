/*
 * Touch handler that lets a view be dragged vertically and treats release as a back gesture. Down
 * records the raw Y and marks dragging. Move shifts the view and the bar view by the Y delta,
 * clamped between 0 and the view's maximum bottom. Up goes back when the history stack holds more
 * than one entry and otherwise finishes the activity, unless the view is busy.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.view.ContentShowView;

public final class ContentShowViewDragTouchListener implements View.OnTouchListener {
    private ContentShowView view;

    public ContentShowViewDragTouchListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch (final View v, final MotionEvent e) {
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Raw screen Y is used because the view itself moves during the drag, so its local
            // coordinates would shift under the finger.
            ContentShowView.setDragStartY(view, (int) e.getRawY());
            ContentShowView.setDragging(view, true);
            ContentShowView.setMoved(view, false);
            break;
        case MotionEvent.ACTION_UP:
            if (!ContentShowView.isBusy(view)) {
                if (ContentShowView.getHistoryStack(view).size() > 1) view.goBack();
                else ContentShowView.getActivity(view).finish();
            }
            ContentShowView.setDragging(view, false);
            break;
        case MotionEvent.ACTION_MOVE: {
            int curY = (int) e.getRawY();
            int scroll = curY - ContentShowView.getDragStartY(view);
            
            int left = v.getLeft();
            int top = v.getTop();
            int right = v.getRight();
            int bottom = v.getBottom();

            int barLeft = ContentShowView.getBarView(view).getLeft();
            int barRight = ContentShowView.getBarView(view).getRight();

            int newTop = top + scroll;
            int newBottom = bottom + scroll;

            if (ContentShowView.isDraggable(view)) {
                // Moves of 5 pixels or less are ignored to avoid relayout on jitter; e.g. start Y
                // 300 and current Y 304 give a scroll of 4 and no move.
                if (Math.abs(newTop - v.getTop()) > 5
                        || Math.abs(newBottom - v.getBottom()) > 5) {
                    // clamp between the top edge and the maximum bottom
                    if (newTop < 0) {
                        newTop = 0;
                        newBottom = 0 + v.getHeight();
                    }
                    // Example: height 200, max bottom 800, top 650 and scroll 20 give bottom 870,
                    // which is clamped to 800 with top 600.
                    if (newBottom > ContentShowView.getMaxBottom(view)) {
                        newBottom = ContentShowView.getMaxBottom(view);
                        newTop = newBottom - v.getHeight();
                    }

                    v.layout(left, newTop, right, newBottom);
                    ContentShowView.getBarView(view).layout(barLeft, newTop, barRight, newBottom);
                    // Resetting the start Y after each applied move makes the next delta relative
                    // to this position rather than the first touch.
                    ContentShowView.setDragStartY(view, (int) e.getRawY());
                    ContentShowView.setMoved(view, true);
                }
            }
        }
            break;
        }
        // Returning false leaves the event unconsumed for other handlers.
        return false;
    }
}
