/*
 * Hands entry 1 of the goods' actions to ActionDispatcher. The list needs at least two entries,
 * and a null entry is passed on as it is.
 */
package unnamed;

import android.view.View;

/** Runs the second action of an order detail's goods row. */
final class OrderGoodsSecondActionListener implements View.OnClickListener {
    private final OrderDetailAdapter adapter;
    private final OrderGoods goods;

    OrderGoodsSecondActionListener(OrderDetailAdapter adapter, OrderGoods goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    public void onClick(View v) {
        ActionDispatcher.runAction(adapter.activity, goods.actions.get(1), null);
    }
}
