/*
 * Starts loading the next page of messages when the list is scrolled to its last row.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2349120.view.WeShopMessageLastListView;

public final class MessageLastScrollListener implements AbsListView.OnScrollListener
{
  public MessageLastScrollListener(WeShopMessageLastListView listView)
  {
    this.view = listView;
  }

  @Override
  public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // All four checks must hold: the list is longer than what is visible, the last row is on
    // screen, pages remain and no load is running. Example: first 20 with 10 of 30 visible gives
    // 20 + 10 == 30 and triggers a load, while 15 of 15 visible loads nothing.
    if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (WeShopMessageLastListView.getPage(this.view) < WeShopMessageLastListView.getPageCount(this.view)) && (!WeShopMessageLastListView.isLoading(this.view)))
    {
      // The page is raised before the thread starts because the load task reads the page when it
      // runs.
      WeShopMessageLastListView.incrementPage(this.view);
      new Thread(WeShopMessageLastListView.getLoadTask(this.view)).start();
    }
  }

  @Override
  public final void onScrollStateChanged(AbsListView absListView, int scrollState)
  {
  }

  private WeShopMessageLastListView view;
}
