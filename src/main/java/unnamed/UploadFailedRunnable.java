/*
 * Marks a PhotoUploadTask's row as failed, setting progress 0 and state 1, and refreshes the list;
 * PhotoUploadTask posts it to the view's handler when the upload throws.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopEvaluationView;

final class UploadFailedRunnable implements Runnable {

	public final void run() {
		WeShopEvaluationView.getPhotoList(task.view).get(task.position).progress = 0;
		WeShopEvaluationView.getPhotoList(task.view).get(task.position).state = 1;
		WeShopEvaluationView.getPhotoList(task.view).notifyDataSetChanged();
	}

	private PhotoUploadTask task;

	UploadFailedRunnable(PhotoUploadTask photouploadtask) {
		task = photouploadtask;
	}
}
