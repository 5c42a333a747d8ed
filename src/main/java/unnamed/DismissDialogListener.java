/*
 * Dismisses the dialog whose button was clicked; the activity argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.BaseActivity;

/**
 * hide a dialog
 * 
 */
public final class DismissDialogListener implements
		DialogInterface.OnClickListener {
	public DismissDialogListener(BaseActivity activity) {
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		// Both the button and which are ignored; every click closes the dialog.
		dialog.dismiss();
	}
}
