/*
 * Hands the item's whole action list to ActionDispatcher.showActionChooser in the adapter's
 * activity, with null as its last argument.
 */
package unnamed;

import android.view.View;

/** The ">>" button of a group row with several actions: offers them to choose from. */
final class ItemDetailClickListener implements View.OnClickListener {
    private final ListFullAdapter adapter;
    /**
     * This is the row's item, fixed when the listener is made.
     */
    private final GridImageItem item;

    ItemDetailClickListener(ListFullAdapter adapter, GridImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        ActionDispatcher.showActionChooser(adapter.activity, item.actions, null);
    }
}
