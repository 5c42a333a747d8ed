/*
 * When focus changes, sets the text color of the child tagged "mText" to btn_bg_focused on gain
 * and back to btn_bg_normal on loss; without such a TextView child the cast has nothing to act on.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ImgTxtButton;

public final class ButtonFocusTagListener implements View.OnFocusChangeListener {

	public ButtonFocusTagListener(ImgTxtButton b) {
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
