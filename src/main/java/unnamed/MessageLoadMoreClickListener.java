package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopMessageLastListView;

final class MessageLoadMoreClickListener implements View.OnClickListener
{
  MessageLoadMoreClickListener(MessageLastAdapter messageAdapter)
  {
    this.adapter = messageAdapter;
  }

  @Override
  public final void onClick(View clickedView)
  {
    // A tap while a page loads starts nothing.
    if (WeShopMessageLastListView.isLoading(this.adapter.view))
      return;
    View loadingView = clickedView.findViewById(R.id.list_loading);
    loadingView.setVisibility(View.VISIBLE);
    // The page is incremented before the task starts, because the task reads the page. Unlike the
    // scroll listener, this makes no page-count check.
    WeShopMessageLastListView.incrementPage(this.adapter.view);
    new Thread(WeShopMessageLastListView.getLoadTask(this.adapter.view)).start();
  }

  private MessageLastAdapter adapter;
}
