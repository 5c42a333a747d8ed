/*
 * Gives a pressed view the touch background on ACTION_DOWN and sets the odd-row background on up,
 * outside or cancel. The grid item passed to the constructor is not stored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.component.MyGridImageTextItem;

// Touch listener to highlight grid item when pressed
public final class TouchHighlightListener implements View.OnTouchListener {
	public TouchHighlightListener(MyGridImageTextItem myGridImageTextItem) {
	}

	/**
	 * Other events, such as ACTION_MOVE, leave the background unchanged. The restore always uses
	 * the odd-row colour, whatever the background was before.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Returning false lets click handling still run.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackgroundColor(view.getResources().getColor(
					R.color.list_row_touch_bg));
		else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_OUTSIDE)
				|| (event.getAction() == MotionEvent.ACTION_CANCEL))
			view.setBackgroundColor(view.getResources().getColor(
					R.color.list_row_odd_bg));
		return false;
	}
}
