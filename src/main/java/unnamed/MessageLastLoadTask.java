/*
 * Loads one page of recent messages in the background. It sets the loading flag, fetches 20 items
 * for the current page through DataLoader and stores the result on the list view. If the result's
 * state is not successful, it posts MessageLastSuccessRunnable to show the state message;
 * otherwise it calls onLoadFinished. An exception clears the flag and posts
 * MessageLastErrorRunnable to the handler.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMessageLastListView;

public final class MessageLastLoadTask implements Runnable
{
  public MessageLastLoadTask(WeShopMessageLastListView listView)
  {
    this.view = listView;
  }

  @Override
  public final void run()
  {
    WeShopMessageLastListView.setLoading(this.view, true);
    try
    {
      WeShopMessageLastListView.setResult(this.view, DataLoader.loadLastMessages(WeShopMessageLastListView.getActivity(this.view), 20, WeShopMessageLastListView.getPage(this.view)));
      if (!WeShopMessageLastListView.getResult(this.view).state.success)
      {
        WeShopMessageLastListView.getHandler(this.view).post(new MessageLastSuccessRunnable(this));
        return;
      }
      WeShopMessageLastListView.onLoadFinished(this.view);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      WeShopMessageLastListView.setLoading(this.view, false);
      WeShopMessageLastListView.getHandler(this.view).post(new MessageLastErrorRunnable(this, e));
    }
  }

  final WeShopMessageLastListView view;
}
