/*
 * Shows the activity's progress dialog on click, then starts an ArgueSubmitTask on a new thread so
 * the request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.WeShopArgueActivity;

public final class ArgueSubmitListener implements View.OnClickListener {
  /**
   * Package-visible so ArgueSubmitTask can reach the activity through this listener.
   */
  final WeShopArgueActivity activity;
  
  public ArgueSubmitListener(WeShopArgueActivity object) {
    this.activity = object;
  }
  
  public final void onClick(View view) {
    WeShopArgueActivity.getProgressDialog(this.activity).show();
    new Thread(new ArgueSubmitTask(this)).start();
  }
}
