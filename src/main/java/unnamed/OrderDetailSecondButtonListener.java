/*
 * Runs the second action of the page's order detail on click. It reads getDetail(page).actions at
 * index 1 at the moment of the tap, not at construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderDetailPage;

public final class OrderDetailSecondButtonListener  implements View.OnClickListener
{
  public OrderDetailSecondButtonListener(WeShopOrderDetailPage page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View v)
  {
    ActionDispatcher.runAction(WeShopOrderDetailPage.getActivity(this.page), (ActionItem)WeShopOrderDetailPage.getDetail(this.page).actions.get(1), null);
  }

  private WeShopOrderDetailPage page;
}
