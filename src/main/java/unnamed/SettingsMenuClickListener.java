/*
 * Closes the menu first, then starts the settings activity by its class name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/** Menu "settings": opens the local settings screen. */
final class SettingsMenuClickListener implements View.OnClickListener {
    private final MenuItemAdapter adapter;

    SettingsMenuClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        adapter.menuBar.closeMenu();
        // The class is named by a string, so renaming or moving it fails only at run time, with no
        // compile error.
        adapter.activity.startActivity(new Intent().setClassName(adapter.activity,
                "cn.zhui.client2349120.LocalSettingsActivity"));
    }
}
