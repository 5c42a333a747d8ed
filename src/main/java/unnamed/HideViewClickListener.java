/*
 * Hides the BaseActivity's overlay when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.BaseActivity;

public final class HideViewClickListener implements View.OnClickListener {

	private BaseActivity activity;

	public HideViewClickListener(final BaseActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final View v) {
		// GONE also removes the overlay from layout, not just from sight.
		activity.overlay.setVisibility(View.GONE);
	}

}
