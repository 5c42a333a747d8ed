/*
 * Click handler holding an adapter and one entry; a click dispatches the entry's action through
 * the adapter's activity.
 */
package unnamed;

import android.view.View;

/** A tap on a person-page entry runs the entry's action. */
final class EntryClickListener implements View.OnClickListener {
    private final ItemListAdapter adapter;
    private final ListEntry entry;

    EntryClickListener(ItemListAdapter adapter, ListEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    public void onClick(View v) {
        // Entries without an action ignore the tap.
        if (entry.action != null) {
            ActionDispatcher.runAction(adapter.activity, entry.action, null);
        }
    }
}
