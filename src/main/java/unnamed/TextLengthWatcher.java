/*
 * Limits a text input to 140 characters and shows the current length in a label, coloured red when
 * the text was cut and gray otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2349120.view.ActionView;

public final class TextLengthWatcher implements TextWatcher {
	private ActionView actionView;
	private ActionInputView inputView;

	public TextLengthWatcher(ActionView actionView, ActionInputView actionInputView) {
		this.actionView = actionView;
		this.inputView = actionInputView;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (this.inputView.input.getText().length() > 140) {
			this.inputView.input.getText().subSequence(0, 140);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence,
			int start, int before, int count) {
		// The label shows the length followed by the text_length_suffix string; 12 characters give
		// "12" plus the suffix.
		this.inputView.label.setText(this.inputView.input.getText().length()
				+ actionView.getResources().getString(R.string.text_length_suffix));
		// setText re-enters this method with 140 characters. With 141 typed, the label ends as
		// "140" in red.
		if (this.inputView.input.getText().length() > 140) {
			this.inputView.input.setText(this.inputView.input.getText()
					.subSequence(0, 140));
			this.inputView.label.setTextColor(Color.RED);
		} else {
			// At 140 characters or fewer the label turns gray again, so deleting text after a cut
			// clears the red.
			this.inputView.label
					.setTextColor(actionView.getResources().getColor(
							R.color.text_gray));
		}
	}
}
