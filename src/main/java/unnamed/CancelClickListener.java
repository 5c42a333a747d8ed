/*
 * Dialog button listener that, on any button, sets the activity's result to canceled. It calls
 * nothing else, so dismissing or finishing is left to other code.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.main;

public final class CancelClickListener implements DialogInterface.OnClickListener {
  private main activity;

  public CancelClickListener(main activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    this.activity.setResult(main.RESULT_CANCELED);
  }
}
