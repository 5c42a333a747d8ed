/*
 * Load callback whose onRefresh reloads the wrapped full list view, the same call
 * FullViewLoadCallback makes.
 */
package unnamed;

import cn.zhui.client2349120.view.CListFullView;

public final class FullViewRetryCallback implements LoadCallback {
    private CListFullView view;

    public FullViewRetryCallback(CListFullView view) {
        this.view = view;
    }

    public final void onRefresh() {
        CListFullView.reload(this.view);
    }
}
