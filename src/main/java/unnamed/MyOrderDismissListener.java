/*
 * Dialog button handler that only dismisses the dialog; the order view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.WeShopMyOrderView;

public final class MyOrderDismissListener implements DialogInterface.OnClickListener
{
  public MyOrderDismissListener(WeShopMyOrderView orderView)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
