/*
 * Refresh callback that only tells the wrapped full list view its refresh is complete; it loads
 * nothing itself.
 */
package unnamed;

import cn.zhui.client2349120.view.CListFullView;

public final class FullViewRefreshCallback implements RefreshCallback {
    private CListFullView view;

    public FullViewRefreshCallback(CListFullView view) {
        this.view = view;
    }

    public final void refresh() {
        CListFullView.onRefreshComplete(this.view);
    }
}
