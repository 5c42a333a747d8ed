/*
 * Touch handler on the embedded browser. Unless the action item's type is 1, any touch hides the
 * progress view and shows the web container and bottom bar. It records horizontal down and move
 * positions on the view and lets the host's pager take touches only when the page sits at its left
 * edge and the finger moves right.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.view.InnerWebView;

public final class InnerWebViewTouchListener implements View.OnTouchListener {
    private InnerWebView view;
    private ActionItem actionItem;

    public InnerWebViewTouchListener(InnerWebView view, ActionItem actionItem) {
        this.view = view;
        this.actionItem = actionItem;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent e) {
        if (actionItem.type != 1) {
            InnerWebView.getProgressView(view).setVisibility(View.GONE);
            InnerWebView.getWebContainer(view).setVisibility(View.VISIBLE);
            InnerWebView.getBottomBar(view).setVisibility(View.VISIBLE);
        }
        switch (e.getAction()) {
        case (MotionEvent.ACTION_DOWN):
            view.downX = e.getX();
            break;

        case (MotionEvent.ACTION_UP):
            if (!v.hasFocus()) v.requestFocus();
            if (!v.hasFocus()) v.requestFocus();
            break;

        case (MotionEvent.ACTION_MOVE):
            view.lastX = e.getX();
            // Example: down at x 100 and move to x 140 with scrollX 0 gives 100 - 140 < 0, so the
            // pager becomes touchable.
            if (v.getScrollX() == 0 && view.downX - view.lastX < 0.0f)
                InnerWebView.getHostActivity(view).pager.setTouchable(true);
            else InnerWebView.getHostActivity(view).pager.setTouchable(false);
            break;
        default:
            break;
        }
        return false;
    }
}
