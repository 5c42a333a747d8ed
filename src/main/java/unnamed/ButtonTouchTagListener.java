/*
 * On press, the child tagged "mText" takes btn_bg_focused as its text color, and on release
 * btn_bg_normal; other touch actions change nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ImgTxtButton;

public final class ButtonTouchTagListener implements View.OnTouchListener {

	public ButtonTouchTagListener(ImgTxtButton b) {
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			((TextView) v.findViewWithTag("mText")).setTextColor(v
					.getResources().getColor(R.color.btn_bg_focused));
			
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			((TextView) v.findViewWithTag("mText")).setTextColor(v
					.getResources().getColor(R.color.btn_bg_normal));
		}

		// False keeps the event flowing to the view's normal touch and click handling.
		return false;
	}

}
