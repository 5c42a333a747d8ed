/*
 * Shows a load failure as an alert carrying the exception message, with retry and cancel buttons
 * handled by ErrorRetryListener and ErrorFinishListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListGridImgTxtView;

final class GridLoadErrorDialog implements Runnable {
	/**
	 * Package-visible so both button listeners can reach the grid view through outer.gridView.
	 */
	final GridLoadTask outer;
	private Exception error;

	GridLoadErrorDialog(GridLoadTask task,
			Exception error) {
		this.outer = task;
		this.error = error;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is caught and ignored.
		try {
			new AlertDialog.Builder(
					CListGridImgTxtView.getActivity(outer.gridView))
					.setIcon(R.drawable.ic_view_error)
					.setTitle(R.string.error_title)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.item_retry,
							new ErrorRetryListener(this))
					.setNegativeButton(R.string.item_cancle,
							new ErrorFinishListener(this)).show();
		} catch (Exception e) {
		}
	}
}
