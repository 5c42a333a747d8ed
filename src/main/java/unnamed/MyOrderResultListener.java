/*
 * Reloads the order list from the first page when an activity returns result code 60235. It clears
 * the list, resets the page to 1 and starts the load task on a new thread; any other code does
 * nothing.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2349120.view.WeShopMyOrderView;

public final class MyOrderResultListener implements ActivityResultListener
{
  public MyOrderResultListener(WeShopMyOrderView orderView)
  {
    this.view = orderView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 60235)
    {
      WeShopMyOrderView.getOrders(this.view).clear();
      WeShopMyOrderView.setPage(this.view, 1);
      new Thread(WeShopMyOrderView.getLoadTask(this.view)).start();
    }
  }

  private WeShopMyOrderView view;
}
