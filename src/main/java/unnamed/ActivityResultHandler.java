/*
 * Receives activity results for an ActionView and either delivers them at once or stores them on
 * the view for later. Only RESULT_OK results are handled; any other result code is dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client2349120.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener {
	private ActionView actionView;

	public ActivityResultHandler(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (resultCode == Activity.RESULT_OK) {
			// When the view is not waiting, the request code, result code and intent are stored
			// and the pending flag is set, so BuildViewsRunnable can replay them once the form
			// exists.
			if (!ActionView.isWaitingForResult(actionView)) {
				ActionView.setRequestCode(actionView, requestCode);
				ActionView.setResultCode(actionView, resultCode);
				ActionView.setResultData(actionView, intent);
				ActionView.setPendingResult(actionView, true);
			} else {
				ActionView.setPendingResult(actionView, false);
				actionView.handleActivityResult(requestCode, resultCode,
						intent);
			}
		}
	}
}
