/*
 * Click listener on the pay screen that asks for confirmation in an alert dialog. OK hands over to
 * PayConfirmDialogListener, which reads the activity field. Cancel has a null listener, so it only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client2349120.WeShopPayActivity;

public final class PayConfirmListener implements View.OnClickListener {
  /**
   * Package-visible so PayConfirmDialogListener can use the activity through this listener.
   */
  final WeShopPayActivity activity;
  
  public PayConfirmListener(WeShopPayActivity object) {
      activity = object;
  }
  
  public final void onClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    AlertDialog.Builder builder2 = builder.setIcon(R.drawable.icon);
    builder2.setTitle(R.string.dialog_title_alert).setMessage(R.string.pay_confirm);

    PayConfirmDialogListener confirmListener = new PayConfirmDialogListener(this);
    AlertDialog.Builder confirmBuilder = builder2.setPositiveButton(R.string.ok,
            confirmListener);
    
    DialogInterface.OnClickListener cancelListener = null;
    confirmBuilder.setNegativeButton(R.string.cancel, cancelListener).show();
  }
}
