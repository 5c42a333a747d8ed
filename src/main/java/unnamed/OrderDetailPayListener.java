/*
 * On click, runs the action item given at construction through ActionDispatcher with the detail
 * page's activity, passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderDetailPage;

public final class OrderDetailPayListener implements View.OnClickListener
{
  public OrderDetailPayListener(WeShopOrderDetailPage page, ActionItem item)
  {
    this.page = page;
    this.item = item;
  }

  @Override
  public final void onClick(View v)
  {
    ActionDispatcher.runAction(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
  }

  private WeShopOrderDetailPage page;
  private ActionItem item;
}
