/*
 * Shows the message of a failed code request on the login view; SendPhoneCodeRunnable posts it to
 * the view's handler only when the result is not successful.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {

	public final void run() {
		WeShopLoginView.showMessage(parent.clickListener.view,
				WeShopLoginView.getActivity(parent.clickListener.view),
				result.message);
	}

	private SendPhoneCodeRunnable parent;
	private HtmlResult result;

	SendCodeResultRunnable(SendPhoneCodeRunnable sendphonecoderunnable,
			HtmlResult htmlresult) {
		parent = sendphonecoderunnable;
		result = htmlresult;
	}
}
