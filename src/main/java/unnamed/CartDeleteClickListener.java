/*
 * Confirms and then triggers the deletion of one cart line.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2349120.R;

/** A cart line's delete button: asks, then deletes (WeShopCartDeleteTask). */
final class CartDeleteClickListener implements View.OnClickListener {
    final CartLineAdapter adapter;
    final CartItem item;

    CartDeleteClickListener(CartLineAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item title fills the shop_delete_confirm format. The delete button's handler,
        // WeShopCartDeleteTask, receives this listener and can reach the adapter and item through
        // its package fields. Cancel only closes the dialog.
        new AlertDialog.Builder(adapter.activity)
                .setMessage(adapter.activity.getString(R.string.shop_delete_confirm, item.title))
                .setPositiveButton(R.string.shop_delete, new WeShopCartDeleteTask(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
