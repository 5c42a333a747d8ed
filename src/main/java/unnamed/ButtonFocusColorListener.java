/*
 * Colors the TextView tagged "mText" inside a view with btn_bg_focused when the view gains focus,
 * and with btn_bg_normal when it loses focus; the view must contain a TextView with that tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ImgTxtButton;

public final class ButtonFocusColorListener implements View.OnFocusChangeListener {

	public ButtonFocusColorListener(ImgTxtButton b) {
	}

	@Override
	public void onFocusChange(View v, boolean b) {

		if (b) {
			((TextView) v.findViewWithTag("mText")).setTextColor(v
					.getResources().getColor(R.color.btn_bg_focused));
		} else {
			((TextView) v.findViewWithTag("mText")).setTextColor(v
					.getResources().getColor(R.color.btn_bg_normal));
		}
	}
}
