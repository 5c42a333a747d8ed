/*
 * Removes the current attachment: it clears the stored attachment URI, empties the preview image
 * and hides its frame with GONE so the frame takes no space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.ActionView;

public final class ClearAttachmentClickListener implements View.OnClickListener {
	private ActionView actionView;

	public ClearAttachmentClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View v) {
		ActionView.setAttachmentUri(actionView, null);
		ActionView.getAttachmentHolder(actionView).image.setImageBitmap(null);
		ActionView.getAttachmentHolder(actionView).imageFrame.setVisibility(View.GONE);
	}
}
