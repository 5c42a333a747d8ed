/*
 * Loads the next order page when the list is scrolled to its last row.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2349120.view.WeShopMyOrderView;

public final class MyOrderScrollListener implements AbsListView.OnScrollListener
{
  public MyOrderScrollListener(WeShopMyOrderView orderView)
  {
    this.view = orderView;
  }

  @Override
  public final void onScrollStateChanged(AbsListView absListView, int scrollState)
  {
  }

  @Override
  public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Besides the end-of-list test, the first visible index must differ from the one stored last
    // time, so repeated onScroll calls at the same position are checked only once. Example: first
    // 12 with 8 of 20 visible passes once, and later calls with first 12 skip.
    if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != WeShopMyOrderView.getLastVisibleIndex(this.view)))
    {
      WeShopMyOrderView.setLastVisibleIndex(this.view, firstVisibleItem);
      if ((WeShopMyOrderView.getPage(this.view) < WeShopMyOrderView.getPageCount(this.view)) && (!WeShopMyOrderView.isLoading(this.view)))
      {
        // The page is raised before the thread starts because the load task reads the page when it
        // runs.
        WeShopMyOrderView.incrementPage(this.view);
        new Thread(WeShopMyOrderView.getLoadTask(this.view)).start();
      }
    }
  }

  private WeShopMyOrderView view;
}
