/*
 * Click listener for the banner thumbnail. When the task has items, it cancels the pending hide,
 * hides the banner at once and runs the first item as an action. With no items, it does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.main;

final class ThumbnailClickListener implements View.OnClickListener {
  private ThumbnailLoadTask task;

  ThumbnailClickListener(ThumbnailLoadTask task) {
    this.task = task;
  }

  public final void onClick(View v) {
    if (this.task.items.size() > 0) {
      main.getBannerHandler(this.task.activity).removeCallbacks(main.getHideBannerRunnable(this.task.activity));
      main.getBannerView(this.task.activity).setVisibility(View.GONE);
      ActionItem actionItem = (ActionItem)this.task.items.get(0);
      ActionDispatcher.runAction(this.task.activity, actionItem, null);
    }
  }
}
