/*
 * Forwards a tap on the menu's refresh entry to the refresh listener set on the adapter's menu
 * bar.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.BaseMenuBar;

final class RefreshMenuClickListener implements View.OnClickListener {
    private MenuItemAdapter adapter;

    RefreshMenuClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        // Refresh entry. It does nothing when no refresh listener is set on the menu bar.
        if (BaseMenuBar.getRefreshListener(this.adapter.menuBar) != null) {
            // The listener is fetched again here rather than kept from the check above, so it is
            // read twice per tap.
            BaseMenuBar.getRefreshListener(this.adapter.menuBar).onRefresh();
        }
    }
}
