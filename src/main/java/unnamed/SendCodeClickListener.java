/*
 * Sends a login code to the entered phone number. The click checks the input length, then starts
 * SendPhoneCodeRunnable on a new thread and a SendCodeTask with 60 at the same time.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2349120.view.WeShopLoginView;

public final class SendCodeClickListener implements android.view.View.OnClickListener {

	public final void onClick(View view) {
		// Only the length is checked: empty shows phone_empty, and any length other than 11, e.g.
		// 10, shows phone_invalid; the characters themselves are not checked.
		if (WeShopLoginView.getPhoneInput(this.view).getText().length() == 0) {
			Toast.makeText(WeShopLoginView.getActivity(this.view),
					R.string.phone_empty, Toast.LENGTH_LONG).show();
		} else if (WeShopLoginView.getPhoneInput(this.view).getText().length() != 11) {
			Toast.makeText(WeShopLoginView.getActivity(this.view),
					R.string.phone_invalid, Toast.LENGTH_LONG).show();
		} else {
			(new Thread(new SendPhoneCodeRunnable(this))).start();
			// Started without waiting for the request, so it runs even when sending fails.
			SendCodeTask sendcodetask = new SendCodeTask(this.view);
			sendcodetask.execute(60);
		}
	}

	final WeShopLoginView view;

	public SendCodeClickListener(WeShopLoginView weshoploginview) {
		view = weshoploginview;
	}
}
