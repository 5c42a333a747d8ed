package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client2349120.WeShopPayActivity;

/**
 * Asks for confirmation before leaving payment for the reward screen with buyok false.
 */
public final class PayConfirmListener implements View.OnClickListener {
  final WeShopPayActivity activity;
  
  public PayConfirmListener(WeShopPayActivity object) {
      activity = object;
  }
  
  public final void onClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    AlertDialog.Builder builder2 = builder.setIcon(2130837643);
    builder2.setTitle(2131165220).setMessage(2131165372);

    PayConfirmDialogListener confirmListener = new PayConfirmDialogListener(this);
    AlertDialog.Builder confirmBuilder = builder2.setPositiveButton(2131165217,
            confirmListener);
    
    // A null listener makes the negative button just close the dialog.
    DialogInterface.OnClickListener cancelListener = null;
    confirmBuilder.setNegativeButton(2131165218, cancelListener).show();
  }
}
