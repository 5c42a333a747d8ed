/*
 * Loads one page of the user's orders in the background. It sets the loading flag, fetches 20
 * orders for the current page and stores the result on the order view. A result whose state is not
 * successful clears the flag and posts MyOrderSuccessRunnable to show the state message; a
 * successful one calls onLoadFinished. An exception clears the flag and posts
 * MyOrderErrorRunnable.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMyOrderView;

public final class MyOrderLoadTask implements Runnable
{
  public MyOrderLoadTask(WeShopMyOrderView orderView)
  {
    this.view = orderView;
  }

  @Override
  public final void run()
  {
    WeShopMyOrderView.setLoading(this.view, true);
    try
    {
      WeShopMyOrderView.setResult(this.view, DataLoader.loadMyOrders(WeShopMyOrderView.getActivity(this.view), 0, 20, WeShopMyOrderView.getPage(this.view)));
      if (!WeShopMyOrderView.getResult(this.view).state.success)
      {
        WeShopMyOrderView.setLoading(this.view, false);
        WeShopMyOrderView.getHandler(this.view).post(new MyOrderSuccessRunnable(this));
        return;
      }
      WeShopMyOrderView.onLoadFinished(this.view);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopMyOrderView.setLoading(this.view, false);
      WeShopMyOrderView.getHandler(this.view).post(new MyOrderErrorRunnable(this, e));
    }
  }

  final WeShopMyOrderView view;
}
