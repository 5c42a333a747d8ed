/*
 * Footer row listener for ListFullAdapter. It clears the loading flag, swaps the row's title and
 * summary for its loading indicator, moves the view to the next page and starts its load task on a
 * new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CListFullView;

final class ReloadItemClickListener implements View.OnClickListener {
  private ListFullAdapter adapter;

  ReloadItemClickListener(ListFullAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(View v) {
    CListFullView.setLoading(this.adapter.view, false);
    v.findViewById(R.id.list_title).setVisibility(View.GONE);
    v.findViewById(R.id.list_summary).setVisibility(View.GONE);
    v.findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
    CListFullView.nextPage(this.adapter.view);
    new Thread(CListFullView.getLoadTask(this.adapter.view)).start();
  }
}
