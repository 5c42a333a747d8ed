/*
 * A dialog button listener with no action; an AlertDialog still closes itself after the click.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.BaseActivity;

/**
 * Does nothing.
 * 
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

	/**
	 * The activity argument is ignored.
	 */
	public NoOpDialogListener(BaseActivity activity) {
		super();
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		return;
	}

}
