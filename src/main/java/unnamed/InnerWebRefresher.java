/*
 * Refresh callback that redraws the inner web view's title bar from its current title items.
 */
package unnamed;

import cn.zhui.client2349120.view.InnerWebView;

public final class InnerWebRefresher implements RefreshCallback {
    private InnerWebView view;

    public InnerWebRefresher(InnerWebView view) {
        this.view = view;
    }

    @Override
    public final void refresh() {
        InnerWebView.getTitleBar(this.view).refresh(InnerWebView.getTitleItems(this.view), null);
    }
}
