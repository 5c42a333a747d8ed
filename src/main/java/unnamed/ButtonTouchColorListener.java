/*
 * Recolors the TextView tagged "mText" inside a touched view: btn_bg_focused on press and
 * btn_bg_normal on release, while moves and cancels leave the color as it is.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ImgTxtButton;

public final class ButtonTouchColorListener implements View.OnTouchListener {

	public ButtonTouchColorListener(ImgTxtButton b) {
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v
					.getResources().getColor(R.color.btn_bg_focused));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v
					.getResources().getColor(R.color.btn_bg_normal));
		}

		// Not consuming the event lets the view's own click handling still run.
		return false;
	}

}
