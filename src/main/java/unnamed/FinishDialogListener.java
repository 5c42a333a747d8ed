/*
 * Close button of the load error dialog. It reaches the ActionView through the error runnable and
 * then its load runnable, and finishes the hosting activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.ActionView;

final class FinishDialogListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable owner;

	FinishDialogListener(ErrorDialogRunnable errorDialogRunnable) {
		this.owner = errorDialogRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface,
			int which) {
		ActionView.getActivity(owner.owner.actionView).finish();
	}
}
