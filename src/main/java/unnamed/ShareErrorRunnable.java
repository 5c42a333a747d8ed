/*
 * Posted to the share screen's handler so that the message of a ShareTask exception is shown on
 * that handler's thread.
 */
package unnamed;

import cn.zhui.client2349120.ShareActivity;

final class ShareErrorRunnable implements Runnable {

	private ShareTask task;
	private Exception error;

	ShareErrorRunnable(ShareTask task, Exception e) {
		super();
		this.task = task;
		this.error = e;
	}

	@Override
	public final void run() {
		ShareActivity.showMessage(this.task.parent.activity,
				this.task.parent.activity, this.error.getMessage());
	}

}
