/*
 * Hides the BaseActivity's overlay when run, for example when posted to a Handler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.BaseActivity;

public final class HideViewRunnable implements Runnable {

	private BaseActivity activity;

	public HideViewRunnable(final BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// GONE frees the overlay's layout space as well.
		activity.overlay.setVisibility(View.GONE);
	}

}
