/*
 * Click handler of the order submit screen: it hands the action of that view's order info to
 * ActionDispatcher, with the view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;

public final class OrderActionClickListener implements View.OnClickListener
{
  public OrderActionClickListener(WeShopOrderSubmitView submitView)
  {
    this.view = submitView;
  }

  @Override
  public final void onClick(View clickedView)
  {
    // Runs the order's own action, read from the submit view at click time.
    ActionDispatcher.runAction(WeShopOrderSubmitView.getActivity(this.view), WeShopOrderSubmitView.getOrderInfo(this.view).action, null);
  }

  private WeShopOrderSubmitView view;
}
