/*
 * Runs on the list view's handler after a load whose state was not successful, and shows that
 * result's state message through showMessage.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMessageLastListView;

final class MessageLastSuccessRunnable implements Runnable
{
  MessageLastSuccessRunnable(MessageLastLoadTask loadTask)
  {
    this.task = loadTask;
  }

  @Override
  public final void run()
  {
    WeShopMessageLastListView.showMessage(this.task.view, WeShopMessageLastListView.getActivity(this.task.view), WeShopMessageLastListView.getResult(this.task.view).state.message);
  }

  private MessageLastLoadTask task;
}
