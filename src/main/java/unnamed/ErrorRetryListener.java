/*
 * Dialog button handler that retries a failed load: it shows the grid view's progress dialog and
 * runs the view's load task again on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListGridImgTxtView;

final class ErrorRetryListener implements
		DialogInterface.OnClickListener {
	private GridLoadErrorDialog outer;

	ErrorRetryListener(
			GridLoadErrorDialog errorDialog) {
		this.outer = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		CListGridImgTxtView.getProgressDialog(outer.outer.gridView).show();
		new Thread(CListGridImgTxtView.getLoadTask(outer.outer.gridView))
				.start();
	}
}
