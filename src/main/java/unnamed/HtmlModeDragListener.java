/*
 * Touch handler that lets the user drag a view up and down and moves the activity's drag panel
 * with it. The last touch Y and the dragging flags are stored on the activity. Down records the
 * start point, each large enough move shifts both views and resets the start point, and Up may
 * bring the toolbar back. Returning false leaves the event to the view's other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.HtmlModeActivity;

/**
 * View触屏事件重载
 * 
 */
public final class HtmlModeDragListener implements View.OnTouchListener {
	
	private HtmlModeActivity activity;
	
	public HtmlModeDragListener(HtmlModeActivity activity) {
		this.activity = activity;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		
		int action = event.getAction();
		
	    switch ( action ) {
	    
	    	case MotionEvent.ACTION_DOWN:
	    		HtmlModeActivity.setTouchStartY(activity, (int) event.getRawY());
	    	
	    		HtmlModeActivity.setMoved(activity, false);
	    		HtmlModeActivity.setDragging(activity, true);
	    		
	    		break;
	       
	        case MotionEvent.ACTION_MOVE:
	            
	        	int currentY = (int) event.getRawY();
	        	// The offset is measured from the last recorded Y, which is reset after every
	        	// applied move, so the view moves in steps.
	        	int offsetY = currentY - HtmlModeActivity.getTouchStartY(activity);
	        	
	        	// 位置变化大于5（防止抖动）时移动
	        	if (!HtmlModeActivity.isDragEnabled(activity) || (Math.abs((v.getTop() + offsetY) - v.getTop()) <= 5 && Math.abs((v.getBottom() + offsetY) - v.getBottom()) <= 5)) break;
	        	
	            // The panel keeps its own left and right edges and takes its top and bottom from
	            // the dragged view.
	            int left = HtmlModeActivity.getDragPanel(activity).getLeft();
	            int top = v.getTop() + offsetY;
	            int right = HtmlModeActivity.getDragPanel(activity).getRight();
	            int bottom = v.getBottom() + offsetY;
	            
	            // 超出屏幕则禁止移动
	            if (top < 0) {
	            	top = 0;
	            	bottom = v.getHeight() + 0;
	            }
	            // Clamps to the activity's lower limit and moves the top up by the view's height.
	            if (bottom > HtmlModeActivity.getMaxBottom(activity)) {
	            	bottom = HtmlModeActivity.getMaxBottom(activity);
	            	top = bottom - v.getHeight();
	            }
	            
	            v.layout(v.getLeft(), top, v.getRight(), bottom);
	            HtmlModeActivity.getDragPanel(activity).layout(left, top, right, bottom);
	            HtmlModeActivity.setTouchStartY(activity, (int) event.getRawY());
	            
	            break;
	            
	        case MotionEvent.ACTION_UP:
	    		
	        	// On release outside drag mode, undoes the tap listener's auto-hide: the toolbar
	        	// is shown again and the panel and footer are hidden.
	        	if (!HtmlModeActivity.isDragMode(activity) && HtmlModeActivity.getToolbar(activity).getVisibility() != View.VISIBLE) {
	        		HtmlModeActivity.getToolbar(activity).setVisibility(View.VISIBLE);
	        		HtmlModeActivity.getDragPanel(activity).setVisibility(View.GONE);
	        		HtmlModeActivity.getFooter(activity).setVisibility(View.GONE);
	        	}
	    		
	    		HtmlModeActivity.setDragging(activity, false);
	        	break;
	            
	        default:
	            break;
	    }
	    
	    return false;
	}
	
}
