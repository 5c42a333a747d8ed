/*
 * Removes the chosen photo by setting the view's photo URI to null, showing the placeholder again
 * and hiding the image container with GONE.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
	private ActionView actionView;

	public ClearImageClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View v) {
		ActionView.setPhotoUri(actionView, null);
		ActionView.getPlaceholderView(actionView).setVisibility(View.VISIBLE);
		ActionView.getImageContainer(actionView).setVisibility(View.GONE);
	}
}
