/*
 * Retry button of the load error dialog. It shows the view's progress dialog and runs the view's
 * load runnable again on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.ActionView;

final class RetryDialogListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable owner;

	RetryDialogListener(ErrorDialogRunnable errorDialogRunnable) {
		this.owner = errorDialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface,
			int which) {
		ActionView.getProgressDialog(owner.owner.actionView).show();
		new Thread(ActionView.getLoadRunnable(owner.owner.actionView)).start();
	}
}
