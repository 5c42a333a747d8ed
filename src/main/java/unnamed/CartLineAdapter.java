/*
 * Backs the cart's list of goods lines, building a fresh row for each position. A row holds a text
 * block with the title, spec, status and the formatted price and count, plus a delete button whose
 * listener receives both the adapter and the line. Item ids are the lines' cart ids, so an id
 * follows its line rather than its position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.WeShopCartView;

/** The cart's lines: title, spec, price × count, and a delete button. */
public final class CartLineAdapter extends BaseAdapter {
    final WeShopCartView cartView;
    final BaseActivity activity;
    final ArrayList<CartItem> items;

    public CartLineAdapter(WeShopCartView cartView, ArrayList<CartItem> items, BaseActivity activity) {
        this.cartView = cartView;
        this.items = items;
        this.activity = activity;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return items.get(position).cartId;
    }

    /**
     * convertView is never reused, so every call builds a new row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        CartItem item = items.get(position);
        LinearLayout row = new LinearLayout(activity);
        row.setBaselineAligned(false);
        TextView text = new TextView(activity);
        text.setText(item.title + "\n" + item.spec + "  " + item.status.getText() + "\n"
                + activity.getString(R.string.shop_line_price, item.price, item.count));
        // A width of 0 with weight 1 makes the text take all the width that the button leaves.
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button delete = new Button(activity);
        delete.setText(R.string.shop_delete);
        // The button is kept unfocusable so the list row itself can still be clicked.
        delete.setFocusable(false);
        delete.setOnClickListener(new CartDeleteClickListener(this, item));
        row.addView(delete);
        return row;
    }
}
