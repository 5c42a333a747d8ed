/*
 * Raises the number in a MyRange input by one while the value stays below both 99999 and the
 * range's maximum, then keeps the cursor at the end of the text.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.component.MyRange;

public final class IncrementClickListener implements View.OnClickListener {
	private MyRange range;

	public IncrementClickListener(MyRange myRange) {
		this.range = myRange;
	}

	@Override
	public final void onClick(View v) {
		try {
			// Both limits are strict checks on the current value. With a maximum of 10, 9 becomes
			// 10 and 10 stays 10; the 99999 cap keeps the text to at most five digits.
			if ((Integer.parseInt(MyRange.getInput(range).getText()
					.toString()) < 99999)
					&& (Integer.parseInt(MyRange.getInput(range).getText()
							.toString()) < MyRange.getMaxValue(range)))
				MyRange.getInput(range).setText(
						""
								+ (1 + Integer.parseInt(MyRange.getInput(range)
										.getText().toString())));
			MyRange.getInput(range).setSelection(
					MyRange.getInput(range).getText().length());
			// the listener is fetched but not notified; only the value is parsed
			if (MyRange.getIncrementListener(range) != null) {
				MyRange.getIncrementListener(range);
				Integer.parseInt(MyRange.getInput(range).getText()
						.toString());
			}
		} catch (NumberFormatException numberFormatException) {
			// Text that is not a number, including empty text, resets the input to 1.
			MyRange.getInput(range).setText("1");
			MyRange.getInput(range).setSelection(
					MyRange.getInput(range).getText().length());
		}

	}
}
