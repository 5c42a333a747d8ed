/*
 * Shows a field's image by starting ImageViewDialogActivity with the field's sourceId as the
 * SourceID extra. No result is requested, and the clicked view is not used, so the same field is
 * shown no matter which view was tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.ImageViewDialogActivity;
import cn.zhui.client2349120.view.ActionView;

public final class OpenImageClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ActionField field;

	public OpenImageClickListener(ActionView actionView,
			ActionField actionField) {
		this.actionView = actionView;
		this.field = actionField;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(actionView),
				ImageViewDialogActivity.class);
		intent.putExtra("SourceID", field.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
