/*
 * Touch handler for the page view. On any touch, when auto-hide is on and the toolbar is showing,
 * it hides the toolbar and shows the drag panel and footer, which is the opposite of the drag
 * listener's release step. It returns false, so the view still handles the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.HtmlModeActivity;

/**
 * View触屏事件重载
 * 
 */
public final class HtmlModeTapListener implements View.OnTouchListener {
	
	private HtmlModeActivity activity;
	
	public HtmlModeTapListener(HtmlModeActivity activity) {
		this.activity = activity;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		
		// 自动隐藏工具栏触发
		if (activity.barState.autoHide && HtmlModeActivity.getToolbar(activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getToolbar(activity).setVisibility(View.GONE);
			HtmlModeActivity.getDragPanel(activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getFooter(activity).setVisibility(View.VISIBLE);
		}
		
		int action = event.getAction();
		
	    switch ( action ) {
	    
	    	case MotionEvent.ACTION_DOWN:
	    	// Down and Up fall through to the shared break. Focus is requested only when the view
	    	// does not already have it.
	    	case MotionEvent.ACTION_UP:
	    		if (!v.hasFocus()) {
	    			v.requestFocus();
	    		}
	    	case MotionEvent.ACTION_MOVE:
	        default:
	            break;
	    }
	    
	    return false;
	}
	
}
