/*
 * Posted to the UI thread after a load fails. It shows an alert with the exception message, a
 * retry button that restarts the load and a close button that finishes the activity, then marks
 * the view ready.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.view.ActionView;

final class ErrorDialogRunnable implements Runnable {
	final LoadDataRunnable owner;
	private Exception error;

	ErrorDialogRunnable(LoadDataRunnable loadDataRunnable,
			Exception error) {
		this.owner = loadDataRunnable;
		this.error = error;
	}

	@Override
	public final void run() {
		// Any failure while building or showing the dialog is swallowed, and in that case the
		// ready flag is not set.
		try {
			(new AlertDialog.Builder(ActionView
					.getActivity(owner.actionView))).setIcon(
					R.drawable.icon).setTitle(R.string.dialog_title_alert)
					.setMessage(error.getMessage()).setPositiveButton(
							R.string.retry, new RetryDialogListener(this))
					.setNegativeButton(R.string.dialog_close,
							new FinishDialogListener(this)).show();
			ActionView.setActionReady(owner.actionView, true);
			return;
		} catch (Exception exception) {
		}
	}
}
