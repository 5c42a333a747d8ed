/*
 * Returns to the main activity when clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.main;
import cn.zhui.client2349120.view.WeShopMyOrderView;

public final class MyOrderHomeClickListener implements View.OnClickListener
{
  public MyOrderHomeClickListener(WeShopMyOrderView orderView)
  {
    this.view = orderView;
  }

  @Override
  public final void onClick(View clickedView)
  {
    Intent intent = new Intent(WeShopMyOrderView.getActivity(this.view), main.class);
    // CLEAR_TOP together with SINGLE_TOP brings an existing main instance to the front. The
    // activities above it are finished, and the intent goes to that instance instead of a new one.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    WeShopMyOrderView.getActivity(this.view).startActivity(intent);
  }

  private WeShopMyOrderView view;
}
