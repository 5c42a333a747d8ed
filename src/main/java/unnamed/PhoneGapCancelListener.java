/*
 * Cancel handler of the exit dialog. It only sets the PhoneGap activity's result to
 * RESULT_CANCELED and does not finish the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.PhoneGap;

/**
 * exit cancel listener
 */
public final class PhoneGapCancelListener implements DialogInterface.OnClickListener {
  private PhoneGap activity;
  
  public PhoneGapCancelListener(PhoneGap activity) {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialogInterface, int n) {
    this.activity.setResult(PhoneGap.RESULT_CANCELED);    
  }
}
