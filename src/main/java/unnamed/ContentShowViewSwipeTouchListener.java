/*
 * Touch handler that drags a view vertically together with the swipe view and switches to the
 * action view on release. Down records the raw Y and starts dragging. Move applies a shift clamped
 * to the range 0 to max bottom, and ignores moves of 5 pixels or less. Up, unless the view is busy
 * and only when the action item's type is not 1, hides the swipe and bar views and shows the
 * action view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.view.ContentShowView;

public final class ContentShowViewSwipeTouchListener implements View.OnTouchListener {
    private ContentShowView view;
    private ActionItem actionItem;
    
    public ContentShowViewSwipeTouchListener(ContentShowView view, ActionItem actionItem) {
        this.view = view;
        this.actionItem = actionItem;
    }
    
    @Override
    public final boolean onTouch(final View v, final MotionEvent e) {
        switch (e.getAction()) {
        case MotionEvent.ACTION_DOWN:
            ContentShowView.setDragStartY(view, (int) e.getRawY());
            ContentShowView.setDragging(view, true);
            ContentShowView.setMoved(view, false);
            break;
        case MotionEvent.ACTION_UP:
            if (!ContentShowView.isBusy(view)) {
                // Type 1 keeps the current views on release; every other type swaps in the action
                // view.
                if (actionItem.type != 1) {
                    ContentShowView.getSwipeView(view).setVisibility(View.GONE);
                    ContentShowView.getBarView(view).setVisibility(View.GONE);
                    ContentShowView.getActionView(view).setVisibility(View.VISIBLE);
                }
            }
            // Dragging is cleared on every release, whether or not the view was busy.
            ContentShowView.setDragging(view, false);
            break;
        case MotionEvent.ACTION_MOVE: {
            int curY = (int) e.getRawY();
            int scroll = curY - ContentShowView.getDragStartY(view);

            // The swipe view's horizontal edges are read before layout, so it keeps its own left
            // and right while taking the dragged view's new top and bottom.
            int barLeft = ContentShowView.getSwipeView(view).getLeft();
            int barRight = ContentShowView.getSwipeView(view).getRight();

            int left = v.getLeft();
            int top = v.getTop();
            int right = v.getRight();
            int bottom = v.getBottom();

            int newTop = top + scroll;
            int newBottom = bottom + scroll;

            if (ContentShowView.isDraggable(view)) {
                if (Math.abs(newTop - v.getTop()) > 5
                        || Math.abs(newBottom - v.getBottom()) > 5) {
                    // clamp between the top edge and the maximum bottom
                    if (newTop < 0) {
                        newTop = 0;
                        newBottom = 0 + v.getHeight();
                    }
                    if (newBottom > ContentShowView.getMaxBottom(view)) {
                        newBottom = ContentShowView.getMaxBottom(view);
                        newTop = newBottom - v.getHeight();
                    }

                    v.layout(left, newTop, right, newBottom);
                    ContentShowView.getSwipeView(view).layout(barLeft, newTop, barRight, newBottom);
                    ContentShowView.setDragStartY(view, (int) e.getRawY());
                    ContentShowView.setMoved(view, true);
                }
            }
        }
        break;
        }
        return false;
    }
}
