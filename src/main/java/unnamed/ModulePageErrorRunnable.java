package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.view.ModulePageView;

final class ModulePageErrorRunnable implements Runnable {
	
	final ModulePageLoadRunnable owner;
	private Exception error;
	
	ModulePageErrorRunnable(ModulePageLoadRunnable owner, Exception x) {
		this.owner = owner;
		this.error = x;
	}

	@Override
	public final void run() {
		// The dialog shows the exception message. One button retries the load and the other
		// finishes the activity.
		new AlertDialog.Builder(ModulePageView.getActivity(owner.modulePage)).setIcon(2130837643)
				.setTitle(2131165220).setMessage(error.getMessage())
				.setPositiveButton(2131165219, new ModuleRetryClickListener(this))
				.setNegativeButton(2131165266, new ModulePageErrorDismissListener(this)).show();
	}
}
