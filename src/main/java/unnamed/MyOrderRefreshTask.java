/*
 * Merges a loaded order page into the shared order list and clears the loading flag at the end,
 * whether or not the page had items. A trailing placeholder order with no number is removed first.
 * The items are then appended, and a new placeholder is added while the result's own page count
 * exceeds the current page.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMyOrderView;

import java.util.Iterator;

public final class MyOrderRefreshTask implements Runnable
{
  public MyOrderRefreshTask(WeShopMyOrderView orderView)
  {
    this.view = orderView;
  }

  @Override
  public final void run()
  {
    // An order without number is the "load more" placeholder row
    if ((WeShopMyOrderView.getOrders(this.view).size() > 0) && (((OrderSummary)WeShopMyOrderView.getOrders(this.view).get(WeShopMyOrderView.getOrders(this.view).size() - 1)).orderNo == null))
    {
      System.out.println("item del");
      WeShopMyOrderView.getOrders(this.view).remove(WeShopMyOrderView.getOrders(this.view).size() - 1);
    }
    if (WeShopMyOrderView.getResult(this.view).items.size() > 0)
    {
      Iterator iterator = WeShopMyOrderView.getResult(this.view).items.iterator();
      while (iterator.hasNext())
        WeShopMyOrderView.getOrders(this.view).add((OrderSummary)iterator.next());
      // The page count here comes from the result's paging rather than from the view's
      // getPageCount. Example: page 1 of 4 adds a placeholder, while page 4 of 4 does not.
      if (WeShopMyOrderView.getResult(this.view).paging.pageCount > WeShopMyOrderView.getPage(this.view))
      {
        System.out.println("item add");
        OrderSummary placeholder = new OrderSummary();
        WeShopMyOrderView.getOrders(this.view).add(placeholder);
      }
      // Later pages hand the same list to the existing adapter and notify it; page 1 builds a new
      // adapter around the list and sets it on the list view.
      if (WeShopMyOrderView.getPage(this.view) > 1)
      {
        WeShopMyOrderView.getAdapter(this.view).orders = WeShopMyOrderView.getOrders(this.view);
        WeShopMyOrderView.getAdapter(this.view).notifyDataSetChanged();
      }
      else
      {
        WeShopMyOrderView.setAdapter(this.view, new MyOrderAdapter(this.view, WeShopMyOrderView.getActivity(this.view), WeShopMyOrderView.getOrders(this.view)));
        WeShopMyOrderView.getListView(this.view).setAdapter(WeShopMyOrderView.getAdapter(this.view));
      }
    }
    // The flag is cleared only after the merge, so the scroll listener's isLoading check still
    // holds off another page while this one is applied.
    WeShopMyOrderView.setLoading(this.view, false);
  }

  private WeShopMyOrderView view;
}
