/*
 * Posted by MyOrderLoadTask when the result's state is not successful, and shows that state's
 * message through the order view's showMessage.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMyOrderView;

final class MyOrderSuccessRunnable implements Runnable
{
  MyOrderSuccessRunnable(MyOrderLoadTask loadTask)
  {
    this.task = loadTask;
  }

  @Override
  public final void run()
  {
    WeShopMyOrderView.showMessage(this.task.view, WeShopMyOrderView.getActivity(this.task.view), WeShopMyOrderView.getResult(this.task.view).state.message);
  }

  private MyOrderLoadTask task;
}
