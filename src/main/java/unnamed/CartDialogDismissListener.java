/*
 * Dialog button handler that dismisses the dialog for any button.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.WeShopOrderCartView;

/**
 * Closes the dialog whichever button was pressed. The button index is ignored.
 */
public final class CartDialogDismissListener implements android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}

	/**
	 * The cart view argument is not stored or used.
	 */
	public CartDialogDismissListener(WeShopOrderCartView weshopordercartview) {
		super();
	}
}
