package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener2 implements View.OnClickListener
{
  public OrderSubmitClickListener2(WeShopOrderSubmitView submitView)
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
