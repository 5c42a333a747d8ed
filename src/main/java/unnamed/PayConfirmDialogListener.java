/*
 * Positive-button handler of the pay confirmation dialog. It sets result 1 and opens BaseActivity
 * for request code 60234, passing an ActionItem of type 200003, "buyok" false and the pay screen's
 * toUID. It then finishes the pay screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.WeShopPayActivity;

final class PayConfirmDialogListener implements DialogInterface.OnClickListener {
  private PayConfirmListener listener;
  
  PayConfirmDialogListener(PayConfirmListener object) {
      listener = object;
  }
  
  public final void onClick(DialogInterface dialogInterface, int n) {
    this.listener.activity.setResult(1);
    Intent intent = new Intent(this.listener.activity.getBaseContext(), BaseActivity.class);
    // The ActionItem is sent as an intent extra, so it has to be Serializable or Parcelable for
    // putExtra to accept it.
    ActionItem actionItem = new ActionItem();
    actionItem.type = 200003;
    intent.putExtra("buyok", false);
    intent.putExtra("toUID", WeShopPayActivity.getToUid(this.listener.activity));
    intent.putExtra("ActionItem", actionItem);
    this.listener.activity.startActivityForResult(intent, 60234);
    this.listener.activity.finish();
  }
}
