/*
 * Dialog button handler that finishes the activity owning the grid view, reached through the error
 * dialog's task, closing the screen after a failed load.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListGridImgTxtView;

final class ErrorFinishListener implements
		DialogInterface.OnClickListener {
	private GridLoadErrorDialog outer;

	ErrorFinishListener(
			GridLoadErrorDialog errorDialog) {
		this.outer = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		CListGridImgTxtView.getActivity(outer.outer.gridView).finish();
	}
}
