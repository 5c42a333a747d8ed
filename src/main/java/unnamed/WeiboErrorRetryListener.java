/*
 * The retry button of the same load error dialog that WeiboErrorFinishListener serves. It reaches
 * the page view through errorDialog.loader and runs the page view's load task on a fresh Thread
 * each time, because a Thread can be started only once while the task object can run again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.WeiboDetailPageView;

final class WeiboErrorRetryListener implements DialogInterface.OnClickListener {
	private LoadErrorDialog errorDialog;

	WeiboErrorRetryListener(LoadErrorDialog loadErrorDialog) {
		this.errorDialog = loadErrorDialog;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int i) {
		// Retry runs the view's load task on a new thread and shows progress again. The loader
		// dismisses it on success or exception.
		new Thread(WeiboDetailPageView.getLoadTask(this.errorDialog.loader.pageView))
				.start();
		WeiboDetailPageView.getProgressDialog(this.errorDialog.loader.pageView).show();
	}
}
