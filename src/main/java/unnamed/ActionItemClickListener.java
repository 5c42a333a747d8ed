/*
 * Ties one ActionItem to its menu row through the MenuItemAdapter that created the listener, using
 * that adapter's menu bar and activity.
 */
package unnamed;

import android.view.View;

/** A menu entry of the page's own: closes the menu and runs the entry's action. */
final class ActionItemClickListener implements View.OnClickListener {
    private final MenuItemAdapter adapter;
    private final ActionItem item;

    ActionItemClickListener(MenuItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {
        adapter.menuBar.closeMenu();
        // The menu is closed before the action runs. No ChoiceDialog is passed here, unlike in
        // ArticleClickListener.
        ActionDispatcher.runAction(adapter.activity, item, null);
    }
}
