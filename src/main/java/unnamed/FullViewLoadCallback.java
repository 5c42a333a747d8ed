/*
 * Load callback whose onRefresh reloads the wrapped full list view through the view's static
 * reload helper.
 */
package unnamed;

import cn.zhui.client2349120.view.CListFullView;

public final class FullViewLoadCallback implements LoadCallback {
    private CListFullView view;

    public FullViewLoadCallback(CListFullView view) {
        this.view = view;
    }

    public final void onRefresh() {
        CListFullView.reload(this.view);
    }
}
