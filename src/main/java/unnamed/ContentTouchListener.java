/*
 * Touch listener for the content page. On any touch it hides the top bar and shows the bottom bar
 * and toolbar, unless the action item's type is 1. It also tracks horizontal moves to decide
 * whether the enclosing pager may take the gesture. It returns false, so the touched view still
 * handles each event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {

	private ContentShowView view;
	
	private ActionItem item;
	
	public ContentTouchListener(
			ContentShowView view, 
			ActionItem item) {
		this.view = view;
		this.item = item;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		if (item.type != 1) {
			ContentShowView.getTopBar(view).setVisibility(View.GONE);
			ContentShowView.getBottomBar(view).setVisibility(View.VISIBLE);
			ContentShowView.getToolBar(view).setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The start X is kept on the view and compared with each move's X below.
			ContentShowView.setTouchStartX(view, event.getX());
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// For example, a touch down at x=100 and a move to x=180 give 100-180 = -80, a
			// rightward swipe.
			ContentShowView.setTouchMoveX(view, event.getX());
			
			// the outer layout takes the touch only when the page is at its left edge and the swipe goes right
			if (v.getScrollX() == 0
					&& (ContentShowView.getTouchStartX(view) - ContentShowView.getTouchMoveX(view) < 0)) {
				ContentShowView.getActivity(view).pager.setTouchable(true);
			} else {
				ContentShowView.getActivity(view).pager.setTouchable(false);
			}
			break;
		}
		return false;
	}

}
