package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CListFullView;

final class ItemButtonClickListener implements View.OnClickListener {
  private GridImageItem item;
  private ListFullAdapter adapter;

  ItemButtonClickListener(ListFullAdapter adapter, GridImageItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  public final void onClick(View v) {
    ActionDispatcher.runAction(this.adapter.activity, (ActionItem)this.item.actions.get(0), null);
    // After the first action runs, the row is removed locally when the code is 402, or when its
    // type is 4 with flag 1. A new adapter redraws the list.
    if ((((ActionItem)this.item.actions.get(0)).code == 402) || ((((ActionItem)this.item.actions.get(0)).type == 4) && (((ActionItem)this.item.actions.get(0)).flag == 1))) {
      CListFullView.getImageItems(this.adapter.view).remove(this.item);
      CListFullView.getListView(this.adapter.view).setAdapter(new ListFullAdapter(this.adapter.view, this.adapter.activity));
    }
  }
}
