/*
 * Looks up the activity at click time through errorDialog.loader.pageView, so it finishes
 * whichever activity hosts the page view at that moment.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.WeiboDetailPageView;

/**
 * Cancel on the load error dialog ends the whole hosting activity rather than only dismissing the
 * dialog.
 */
final class WeiboErrorFinishListener implements DialogInterface.OnClickListener {
	private LoadErrorDialog errorDialog;

	WeiboErrorFinishListener(LoadErrorDialog loadErrorDialog) {
		this.errorDialog = loadErrorDialog;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int i) {
		WeiboDetailPageView.getActivity(this.errorDialog.loader.pageView).finish();
	}
}
