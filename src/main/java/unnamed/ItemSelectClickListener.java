/*
 * Row click listener for ListFullAdapter. It sets the view's load type to 1, stores the item's id
 * in the view's query and marks the view as loading. It then reloads the view and starts the
 * view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CListFullView;

final class ItemSelectClickListener implements View.OnClickListener {
  private ListFullAdapter adapter;
  private GridImageItem item;

  ItemSelectClickListener(ListFullAdapter adapter, GridImageItem item) {
    this.adapter = adapter;
    this.item = item;
  }
  public final void onClick(View v) {
	  CListFullView.setLoadType(this.adapter.view, 1);
	  CListFullView.getQuery(this.adapter.view).itemId = this.item.id;
	  CListFullView.setLoading(this.adapter.view, true);
	  CListFullView.reload(this.adapter.view);
	  new Thread(CListFullView.getLoadTask(this.adapter.view)).start();
  }
}
