/*
 * Posted to the share screen's handler to show the status message of the result that ShareTask
 * stored. ShareTask posts it when that status is not successful.
 */
package unnamed;

import cn.zhui.client2349120.ShareActivity;

final class ShareSuccessRunnable implements Runnable {

	private ShareTask task;

	ShareSuccessRunnable(ShareTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		String message = ShareActivity.getResult(this.task.parent.activity).status.message;
		ShareActivity.showMessage(this.task.parent.activity,
				this.task.parent.activity, message);
	}

}
