/*
 * Runs on the page's result handler when loading throws. It shows the exception message with a
 * retry button (ModuleRetryClickListener) and a cancel button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.view.ModulePageView;

final class ModulePageErrorRunnable implements Runnable {
	
	/**
	 * Package-visible so both button listeners can reach the page through it.
	 */
	final ModulePageLoadRunnable owner;
	private Exception error;
	
	ModulePageErrorRunnable(ModulePageLoadRunnable owner, Exception x) {
		this.owner = owner;
		this.error = x;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(owner.modulePage)).setIcon(R.drawable.icon)
				.setTitle(R.string.dialog_title_alert).setMessage(error.getMessage())
				.setPositiveButton(R.string.retry, new ModuleRetryClickListener(this))
				.setNegativeButton(R.string.error_dialog_cancel, new ModulePageErrorDismissListener(this)).show();
	}
}
