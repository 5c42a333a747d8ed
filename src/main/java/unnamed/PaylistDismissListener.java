/*
 * Dialog button handler that dismisses the dialog, sets the pay list screen's result to its action
 * item's uiControl value, and finishes that screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.PaylistActivity;

public final class PaylistDismissListener implements DialogInterface.OnClickListener {
  private PaylistActivity activity;
  
  public PaylistDismissListener (PaylistActivity object) {
    this.activity = object;
  }
  
  public final void onClick(DialogInterface dialogInterface, int n) {
    dialogInterface.dismiss();
	this.activity.setResult(this.activity.actionItem.uiControl);
    this.activity.finish();
  }
}
