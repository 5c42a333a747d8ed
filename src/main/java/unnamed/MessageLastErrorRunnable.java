/*
 * Carries an exception from the background load to the list view's handler. There run shows the
 * exception's message through showMessage, using the list view's activity.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMessageLastListView;

final class MessageLastErrorRunnable implements Runnable
{
  MessageLastErrorRunnable(MessageLastLoadTask loadTask, Exception exception)
  {
    this.task = loadTask;
    this.error = exception;
  }

  @Override
  public final void run()
  {
    WeShopMessageLastListView.showMessage(this.task.view, WeShopMessageLastListView.getActivity(this.task.view), this.error.getMessage());
  }

  private MessageLastLoadTask task;
  private Exception error;
}
