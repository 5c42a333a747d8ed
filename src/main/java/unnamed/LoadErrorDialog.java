/*
 * Shows an alert, on the UI thread, with the caught exception's message after the detail-page load
 * throws; the positive button gets WeiboErrorRetryListener and the negative button gets
 * WeiboErrorFinishListener, both built with this task.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.WeiboDetailPageView;

final class LoadErrorDialog implements Runnable {
	final WeiboDetailLoader loader;
	private Exception error;

	LoadErrorDialog(WeiboDetailLoader loader, Exception e) {
		this.loader = loader;
		this.error = e;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.loader.pageView))
					.setIcon(R.drawable.icon)
					.setTitle(R.string.show_pic_dialog_title)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.show_pic_dialog_retry,
							new WeiboErrorRetryListener(this))
					.setNegativeButton(R.string.show_pic_dialog_cancel,
							new WeiboErrorFinishListener(this)).show();
		} catch (Exception e) {
			// A failure to build or show the dialog is only logged, so the exception does not
			// escape the posted runnable.
			e.printStackTrace();
		}
	}
}
