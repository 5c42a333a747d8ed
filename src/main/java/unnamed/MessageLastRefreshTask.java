/*
 * Merges a loaded page into the shared message list. It first drops a trailing load-more
 * placeholder, then appends the result's items and, while pages remain, a new placeholder at the
 * end. Page 1 gets a new adapter set on the list view; later pages only notify the current one.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMessageLastListView;

import java.util.Iterator;

public final class MessageLastRefreshTask implements Runnable
{
  public MessageLastRefreshTask(WeShopMessageLastListView listView)
  {
    this.view = listView;
  }

  @Override
  public final void run()
  {
    // A message without user id is the "load more" placeholder row
    if ((WeShopMessageLastListView.getMessages(this.view).size() > 0) && (((MessageSummary)WeShopMessageLastListView.getMessages(this.view).get(WeShopMessageLastListView.getMessages(this.view).size() - 1)).userId == 0L))
    {
      WeShopMessageLastListView.getMessages(this.view).remove(WeShopMessageLastListView.getMessages(this.view).size() - 1);
      // The adapter reads this list live, so the removal is announced at once; when the result is
      // empty, no later notify follows.
      WeShopMessageLastListView.getAdapter(this.view).notifyDataSetChanged();
    }
    // An empty result only removes the placeholder.
    if (WeShopMessageLastListView.getResult(this.view).items.size() > 0)
    {
      Iterator iterator = WeShopMessageLastListView.getResult(this.view).items.iterator();
      while (iterator.hasNext())
        WeShopMessageLastListView.getMessages(this.view).add((MessageSummary)iterator.next());
      // Example: page 2 of 3 adds a placeholder, but page 3 of 3 does not, so the last page ends
      // without a load-more row.
      if (WeShopMessageLastListView.getPage(this.view) < WeShopMessageLastListView.getPageCount(this.view))
      {
        MessageSummary placeholder = new MessageSummary();
        WeShopMessageLastListView.getMessages(this.view).add(placeholder);
      }
      if (WeShopMessageLastListView.getPage(this.view) > 1)
      {
        // Later pages keep the existing adapter, which reads the list live, so a notify is enough
        // to show the appended rows.
        WeShopMessageLastListView.getAdapter(this.view).notifyDataSetChanged();
      }
      else
      {
        WeShopMessageLastListView.setAdapter(this.view, new MessageLastAdapter(this.view, WeShopMessageLastListView.getActivity(this.view)));
        WeShopMessageLastListView.getListView(this.view).setAdapter(WeShopMessageLastListView.getAdapter(this.view));
      }
    }
  }

  private WeShopMessageLastListView view;
}
