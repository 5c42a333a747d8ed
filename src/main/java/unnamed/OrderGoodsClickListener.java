/*
 * Opens an order detail row's goods through ActionDispatcher. It does nothing when the goods carry
 * no action, which is always so for the consignee row.
 */
package unnamed;

import android.view.View;

/** Opens the goods of an order detail's row, when the server gave a way to. */
final class OrderGoodsClickListener implements View.OnClickListener {
    private final OrderDetailAdapter adapter;
    private final OrderGoods goods;

    OrderGoodsClickListener(OrderDetailAdapter adapter, OrderGoods goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    public void onClick(View v) {
        if (goods.action != null) {
            ActionDispatcher.runAction(adapter.activity, goods.action, null);
        }
    }
}
