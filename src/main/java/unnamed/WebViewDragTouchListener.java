/*
 * Lets the touched floating button be dragged vertically together with the float hide button, and
 * treats a touch with no drag as a back press. The last Y position and the touch-down and dragged
 * flags live on the InnerWebView, where WebViewSlideTouchListener also uses them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.view.InnerWebView;

public final class WebViewDragTouchListener implements View.OnTouchListener {
	
	private InnerWebView webView;
	
	public WebViewDragTouchListener(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			InnerWebView.setLastTouchY(webView, (int) event.getRawY());
			InnerWebView.setTouchDown(webView, true);
			InnerWebView.setDragged(webView, false);
			break;
		case MotionEvent.ACTION_MOVE:
			// Measured in raw screen pixels from the last applied move, not from the first touch.
			int dy = (int) event.getRawY() - InnerWebView.getLastTouchY(webView);
			int vleft = v.getLeft();
			int wleft = InnerWebView.getFloatHideButton(webView).getLeft();
			int vtop = v.getTop() + dy;
			int vright = v.getRight();
			int wright = InnerWebView.getFloatHideButton(webView).getRight();
			int vbottom = v.getBottom() + dy;
			if (InnerWebView.isTouchDown(webView)) {
				// Moves of 5 pixels or less are ignored and lastTouchY is left unchanged, so small
				// steps add up: 3 then 4 pixels gives a dy of 7, and the button moves.
				if (Math.abs(vtop - v.getTop()) > 5 || Math.abs(vbottom - v.getBottom()) > 5) {
					// Clamps to the top edge: a top of 20 moved by -30 pixels becomes 0, and the
					// bottom becomes the height.
					if (vtop < 0) {
						vtop = 0;
						vbottom = 0 + v.getHeight();
					}
					
					// The bottom is clamped to the InnerWebView's maximum, and the top is
					// recomputed from the height.
					if (vbottom > InnerWebView.getMaxBottom(webView)) {
						vbottom = InnerWebView.getMaxBottom(webView);
						vtop = vbottom - v.getHeight();
					}
					// move the touched button and its companion button together
					v.layout(vleft, vtop, vright, vbottom);
					// The companion keeps its own left and right edges but shares the new top and
					// bottom.
					InnerWebView.getFloatHideButton(webView).layout(wleft, vtop, wright, vbottom);
					InnerWebView.setLastTouchY(webView, (int) event.getRawY());
					InnerWebView.setDragged(webView, true);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// A touch with no drag behaves like WebViewBackClickListener, including the icon
			// choice.
			if (!InnerWebView.isDragged(webView)) {
				if (InnerWebView.getWebView(webView).canGoBack()) {
					InnerWebView.getWebView(webView).goBack();
					if (InnerWebView.getHistory(webView).size() > 1 || InnerWebView.getWebView(webView).canGoForward()) {
						InnerWebView.getBackNavImage(webView).setImageResource(R.drawable.return_back);
					} else {
						InnerWebView.getBackNavImage(webView).setImageResource(R.drawable.return_back_light);
					}
				} else {
					InnerWebView.getHostActivity(webView).finish();
				}
			}
			InnerWebView.setTouchDown(webView, false);
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still run.
		return false;
	}
}
