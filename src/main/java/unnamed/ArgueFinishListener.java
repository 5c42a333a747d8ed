/*
 * Click listener that closes the given argue screen by calling finish on it when its view is
 * tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.WeShopArgueActivity;

public final class ArgueFinishListener implements View.OnClickListener {
  private WeShopArgueActivity activity;
  
  public ArgueFinishListener(WeShopArgueActivity object) {
    this.activity = object;
  }
  
  public final void onClick(View view) {
    this.activity.finish();
  }
}
