/*
 * Lets the touched floating button be dragged vertically together with the float back button,
 * sharing last Y and the touch flags with WebViewDragTouchListener. A touch with no drag collapses
 * the floating controls: the back and hide buttons are hidden and the show button appears.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.view.InnerWebView;

public final class WebViewSlideTouchListener implements View.OnTouchListener {

	
	private InnerWebView webView;
	private ActionItem actionitem;
	
	public WebViewSlideTouchListener(InnerWebView webView, ActionItem actionitem) {
		this.webView = webView;
		this.actionitem = actionitem;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			InnerWebView.setLastTouchY(webView, (int) event.getRawY());
			InnerWebView.setTouchDown(webView, true);
			InnerWebView.setDragged(webView, false);
			break;
		case MotionEvent.ACTION_UP:
            // For an action item of type 1, a touch with no drag leaves the buttons unchanged and
            // only ends the touch.
            if (!InnerWebView.isDragged(webView) && actionitem.type != 1) {
            	InnerWebView.getFloatBackButton(webView).setVisibility(View.GONE);
            	InnerWebView.getFloatHideButton(webView).setVisibility(View.GONE);
            	InnerWebView.getFloatShowButton(webView).setVisibility(View.VISIBLE);
            }
            InnerWebView.setTouchDown(webView, false);
			break;
		case MotionEvent.ACTION_MOVE:
            // Raw screen pixels since the last applied move; the back button keeps its own left
            // and right edges.
            int dy = (int) event.getRawY() - InnerWebView.getLastTouchY(webView);
            int otherLeft = InnerWebView.getFloatBackButton(webView).getLeft();
            int viewLeft = v.getLeft();
            int top = v.getTop() + dy;
            int otherRight = InnerWebView.getFloatBackButton(webView).getRight();
            int viewRight = v.getRight();
            int bottom = dy + v.getBottom();
            // A move counts only after the touch-down and beyond 5 pixels, so small movements
            // still end as a touch with no drag.
            if (InnerWebView.isTouchDown(webView) && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5)) {
            	if (top < 0) {
            		top = 0;
            		bottom = 0 + v.getHeight();
            	}
            	
            	// Clamped between 0 and the InnerWebView's maximum bottom, with the height kept
            	// constant.
            	if (bottom > InnerWebView.getMaxBottom(webView)) {
            		bottom = InnerWebView.getMaxBottom(webView);
            		top = bottom - v.getHeight();
            	}
                v.layout(viewLeft, top, viewRight, bottom);
                InnerWebView.getFloatBackButton(webView).layout(otherLeft, top, otherRight, bottom);
                InnerWebView.setLastTouchY(webView, (int) event.getRawY());
                InnerWebView.setDragged(webView, true);
            }
        break;
		}
		// Not consuming the event lets the view's own touch and click handling still run.
		return false;
	}
}
