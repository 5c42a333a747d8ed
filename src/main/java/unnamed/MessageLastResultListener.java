/*
 * Reloads the message list from page 1 when an activity returns result code 60235. It clears the
 * shared list, resets the page and starts the list view's load task on a new thread; any other
 * code is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2349120.view.WeShopMessageLastListView;

public final class MessageLastResultListener implements ActivityResultListener
{
  public MessageLastResultListener(WeShopMessageLastListView listView)
  {
    this.view = listView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 60235)
    {
      WeShopMessageLastListView.getMessages(this.view).clear();
      WeShopMessageLastListView.setPage(this.view, 1);
      new Thread(WeShopMessageLastListView.getLoadTask(this.view)).start();
    }
  }

  private WeShopMessageLastListView view;
}
