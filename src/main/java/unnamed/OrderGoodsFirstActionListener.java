/*
 * Hands entry 0 of the goods' actions to ActionDispatcher. The list needs at least one entry, and
 * a null entry is passed on as it is.
 */
package unnamed;

import android.view.View;

/** Runs the first action of an order detail's goods row. */
final class OrderGoodsFirstActionListener implements View.OnClickListener {
    private final OrderDetailAdapter adapter;
    private final OrderGoods goods;

    OrderGoodsFirstActionListener(OrderDetailAdapter adapter, OrderGoods goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    public void onClick(View v) {
        ActionDispatcher.runAction(adapter.activity, goods.actions.get(0), null);
    }
}
