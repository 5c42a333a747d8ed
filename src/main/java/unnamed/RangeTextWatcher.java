/*
 * Keeps a MyRange input within five digits and the range's maximum while the user types, and
 * passes each value that parses as a number to the value listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2349120.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;

	public RangeTextWatcher(MyRange myRange) {
		this.range = myRange;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		try {
			// Empty or non-numeric text is ignored, and the listener is not called.
			if (MyRange.getValueListener(range) != null)
				MyRange.getValueListener(range).onRangeChanged(
						Integer.parseInt(MyRange.getInput(range).getText()
								.toString()));
			return;
		} catch (NumberFormatException numberFormatException) {
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence,
			int start, int before, int count) {
		// Longer text is cut to its first five characters, so "123456" becomes "12345". This
		// setText call runs this watcher again with the shorter text.
		if (charSequence.length() > 5) {
			MyRange.getInput(range).setText(
					charSequence.subSequence(0, 5));
		}
		// A value above the maximum is replaced by the maximum, so 150 with a maximum of 100
		// becomes 100; empty text skips this check.
		if ((charSequence.length() != 0)
				&& (Integer.parseInt(charSequence.toString()) > MyRange
						.getMaxValue(range))) {
			MyRange.getInput(range).setText(
					"" + MyRange.getMaxValue(range));
		}
		MyRange.getInput(range).setSelection(
				MyRange.getInput(range).getText().length());
	}
}
