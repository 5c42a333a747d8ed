/*
 * Opens FileListActivity with the isExtends extra and asks for its result under request code 3,
 * which differs from the camera's code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.FileListActivity;
import cn.zhui.client2349120.view.ActionView;

public final class OpenFileListClickListener implements View.OnClickListener {
	private ActionView actionView;

	public OpenFileListClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(),
				FileListActivity.class);
		intent.putExtra("isExtends", true);
		ActionView.getActivity(actionView).startActivityForResult(intent, 3);
	}
}
