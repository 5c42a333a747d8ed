/*
 * Exit handler that sets RESULT_OK and runs the application's cleanup. The cleanup has to come
 * first, because System.exit(0) then ends the whole process without returning.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.MyApplication;
import cn.zhui.client2349120.PhoneGap;

/**
 * exit listener
 */
public final class PhoneGapExitListener implements DialogInterface.OnClickListener {
  private PhoneGap activity;
  
  public PhoneGapExitListener(PhoneGap activity) {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialogInterface, int n) {
	this.activity.setResult(PhoneGap.RESULT_OK);
	
    MyApplication.app.cleanup();

    System.exit(0);
  }
}
