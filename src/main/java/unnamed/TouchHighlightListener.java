package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.component.MyGridImageTextItem;

// Touch listener to highlight grid item when pressed
public final class TouchHighlightListener implements View.OnTouchListener {
	public TouchHighlightListener(MyGridImageTextItem localMyGridImageTextItem) {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Action 0 is down; 1, 4 and 3 are up, outside and cancel. Returning false lets click
		// handling still run.
		if (event.getAction() == 0)
			view.setBackgroundColor(view.getResources().getColor(
					R.color.list_row_touch_bg));
		else if ((event.getAction() == 1) || (event.getAction() == 4)
				|| (event.getAction() == 3))
			view.setBackgroundColor(view.getResources().getColor(
					R.color.list_row_odd_bg));
		return false;
	}
}
