/*
 * Posted by MyOrderLoadTask after an exception. On the order view's handler it shows the
 * exception's message, using the view's activity.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMyOrderView;

final class MyOrderErrorRunnable implements Runnable
{
  MyOrderErrorRunnable(MyOrderLoadTask loadTask, Exception exception)
  {
    this.task = loadTask;
    this.error = exception;
  }

  @Override
  public final void run()
  {
    WeShopMyOrderView.showMessage(this.task.view, WeShopMyOrderView.getActivity(this.task.view), this.error.getMessage());
  }

  private MyOrderLoadTask task;
  private Exception error;
}
