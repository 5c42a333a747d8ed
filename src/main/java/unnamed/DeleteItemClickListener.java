/*
 * Click listener for a FullViewAdapter row. It first runs the item's action through
 * ActionDispatcher. Then, when the code is 402, or the flag is 1 and the type is 4, it removes the
 * album from the view's banner items and redraws the list with a new adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CListFullView;

final class DeleteItemClickListener implements View.OnClickListener {
  private ActionItem item;
  private BannerItem album;
  private FullViewAdapter adapter;

  DeleteItemClickListener(FullViewAdapter adapter, ActionItem item, BannerItem album) {
    this.adapter = adapter;
    this.item = item;
    this.album = album;
  }

  public final void onClick(View v) {
    ActionDispatcher.runAction(this.adapter.activity, this.item, null);
    if ((this.item.code == 402) || ((this.item.flag == 1) && (this.item.type == 4))) {
      CListFullView.getBannerItems(this.adapter.view).remove(this.album);
      CListFullView.getListView(this.adapter.view).setAdapter(new FullViewAdapter(this.adapter.view, this.adapter.activity));
    }
  }
}
