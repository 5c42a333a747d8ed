/*
 * A dialog click handler whose constructor ignores its activity and whose onClick does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.ShareActivity;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {

	public ShareDialogClickListener(ShareActivity activity) {
		super();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
