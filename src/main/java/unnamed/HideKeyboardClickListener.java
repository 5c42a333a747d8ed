/*
 * Send button handler. When a send listener is set, it calls onSend and then hides the soft
 * keyboard for the input's window; with no listener, nothing happens.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.component.MySendMessage;

public final class HideKeyboardClickListener implements View.OnClickListener {
	private MySendMessage message;

	public HideKeyboardClickListener(MySendMessage mySendMessage) {
		this.message = mySendMessage;
	}

	@Override
	public final void onClick(View v) {
		if (MySendMessage.getSendListener(message) != null) {
			MySendMessage.getSendListener(message).onSend();
			MySendMessage.getInputMethodManager(message)
					.hideSoftInputFromWindow(
							MySendMessage.getInputView(message)
									.getWindowToken(), 0);
		}
	}
}
