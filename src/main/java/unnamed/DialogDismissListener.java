/*
 * Closes the dialog whose button was clicked; the order-submit view passed to the constructor is
 * not kept, and the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	public DialogDismissListener(WeShopOrderSubmitView weShopOrderSubmitView) {
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		dialogInterface.dismiss();
	}
}
