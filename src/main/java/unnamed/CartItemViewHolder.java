/*
 * Caches a cart row's child views. Group rows fill titleView, priceView and remarkEdit, goods rows
 * fill the rest, and which field is null tells the adapter the row's kind.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2349120.view.WeShopOrderCartView;

public final class CartItemViewHolder {
	TextView titleView;
	TextView priceView;
	EditText remarkEdit;
	/**
	 * Watcher attached to remarkEdit, kept so the adapter can remove it before rebinding the
	 * field.
	 */
	CartItemTextWatcher remarkWatcher;
	TextView statusView;
	TextView countView;
	TextView sellerView;
	TextView stateView;
	TextView tagView;
	TextView noteView;
	LinearLayout imageLayout;

	/**
	 * The cart view argument is not stored.
	 */
	CartItemViewHolder(WeShopOrderCartView weshopordercartview) {
		super();
	}
}
