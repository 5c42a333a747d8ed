/*
 * Click listener that closes the menu bar it was given, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
    private BaseMenuBar menuBar;

    public MenuBarClickListener(BaseMenuBar bar) {
        this.menuBar = bar;
    }

    public final void onClick(View view) {
        this.menuBar.closeMenu();
    }
}
