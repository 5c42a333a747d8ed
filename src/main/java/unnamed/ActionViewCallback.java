/*
 * Refresh callback that asks the ActionView's presenter to execute the stored share result's URL,
 * passing null as the second argument.
 */
package unnamed;

import cn.zhui.client2349120.view.ActionView;

public final class ActionViewCallback implements RefreshCallback {
  private ShareResult result;
  private ActionView view;

  public ActionViewCallback(ActionView actionView, ShareResult shareResult)
  {
    this.view = actionView;
    this.result = shareResult;
  }

  public final void refresh()
  {
    ActionView.getPresenter(this.view).execute(this.result.url, null);
  }
}
