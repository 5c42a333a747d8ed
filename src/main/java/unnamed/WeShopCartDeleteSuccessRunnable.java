/*
 * Removes the line's item from the adapter's list and then tells the adapter its data changed.
 * Both steps touch the adapter, so run belongs on the main thread.
 */
package unnamed;

/** The server deleted the line: it leaves the list. */
final class WeShopCartDeleteSuccessRunnable implements Runnable {
    private final WeShopCartDeleteRunnable runnable;

    WeShopCartDeleteSuccessRunnable(WeShopCartDeleteRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        CartLineAdapter adapter = runnable.owner.parent.adapter;
        // List.remove(Object) drops only the first equal element and does nothing if the item is
        // already gone.
        adapter.items.remove(runnable.owner.parent.item);
        adapter.notifyDataSetChanged();
    }
}
