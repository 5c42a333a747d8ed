/*
 * Lowers the number in a MyRange input by one, never going below 1, and keeps the cursor after the
 * last digit.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.component.MyRange;

// decrement a range quantity
public final class DecrementClickListener implements View.OnClickListener {
	private MyRange range;

	public DecrementClickListener(MyRange myRange) {
		this.range = myRange;
	}

	@Override
	public final void onClick(View v) {
		try {
			int i = Integer.parseInt(MyRange.getInput(range).getText()
					.toString());
			// Values of 1 or less stay as they are, so 1 never becomes 0, while 5 becomes 4.
			if (i > 1) {
				MyRange.getInput(range).setText("" + (i - 1));
				MyRange.getInput(range).setSelection(
						MyRange.getInput(range).getText().length());
			}
			// the listener is fetched but not notified; only the value is parsed
			if (MyRange.getDecrementListener(range) != null) {
				MyRange.getDecrementListener(range);
				Integer.parseInt(MyRange.getInput(range).getText()
						.toString());
			}
		} catch (NumberFormatException numberFormatException) {
			// Empty or non-numeric text, such as "" or "abc", throws during parsing and is reset
			// to 1.
			MyRange.getInput(range).setText("1");
			MyRange.getInput(range).setSelection(
					MyRange.getInput(range).getText().length());
		}
	}
}
