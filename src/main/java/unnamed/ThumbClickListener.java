/*
 * Each thumb gets its own listener, bound to one item. A tap is ignored when the item has no
 * action; otherwise the action runs through ActionDispatcher on the adapter's activity.
 */
package unnamed;

import android.view.View;

/** A tap on a thumb opens its item. */
final class ThumbClickListener implements View.OnClickListener {
    private final CommodityImageAdapter adapter;
    private final ThumbItem item;

    ThumbClickListener(CommodityImageAdapter adapter, ThumbItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        if (item.action != null) {
            ActionDispatcher.runAction(adapter.activity, item.action, null);
        }
    }
}
