/*
 * Passes the tapped category's action to ActionDispatcher.runAction, with the adapter's activity
 * and no chooser context (null).
 */
package unnamed;

import android.view.View;

/** Runs the action of a tapped category. */
final class CategoryItemClickListener implements View.OnClickListener {
    private final CategoryAdapter adapter;
    private final ActionItem item;

    CategoryItemClickListener(CategoryAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        ActionDispatcher.runAction(adapter.activity, item, null);
    }
}
