/*
 * Fills list_full_item rows from the OrderSummary entries in the public orders list, and draws an
 * entry without an order number as a loading row. Clicks on a row or on its pay button go to
 * ActionDispatcher with the order's action or its pay action.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.WeShopMyOrderView;

/** The my-orders rows: number, title, total, state and time, a pay button while unpaid. */
public final class MyOrderAdapter extends BaseAdapter {
    public ArrayList orders;
    private final BaseActivity activity;

    public MyOrderAdapter(WeShopMyOrderView view, BaseActivity activity, ArrayList orders) {
        this.activity = activity;
        this.orders = orders;
    }

    public int getCount() {
        return orders.size();
    }

    public Object getItem(int position) {
        return orders.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        final OrderSummary order = (OrderSummary) orders.get(position);
        // A fresh row is inflated on every call instead of reusing the recycled one, so no click
        // listener or visibility from another order carries over.
        row = LayoutInflater.from(activity).inflate(R.layout.list_full_item, parent, false);
        int[] ids = { R.id.list_icon, R.id.list_arrow, R.id.list_title, R.id.list_subtitle, R.id.list_summary, R.id.list_extra };
        // Indexes 0 and 1, the icon and the arrow, are always hidden. The four text views show
        // only for a real order: orderNo "A1" shows them, and null hides them.
        for (int i = 0; i < ids.length; i++) {
            row.findViewById(ids[i]).setVisibility(i < 2 || order.orderNo == null ? View.GONE : View.VISIBLE);
        }
        // The loading line is the only text a numberless entry shows.
        row.findViewById(R.id.list_loading).setVisibility(order.orderNo == null ? View.VISIBLE : View.GONE);
        // This is set before the placeholder check, so it depends on payAction alone.
        row.findViewById(R.id.list_action_button).setVisibility(order.payAction == null ? View.GONE : View.VISIBLE);
        if (order.orderNo == null) {
            ((TextView) row.findViewById(R.id.list_loading)).setText(R.string.item_footer_loading);
            return row;
        }
        ((TextView) row.findViewById(R.id.list_title)).setText(order.title);
        ((TextView) row.findViewById(R.id.list_subtitle)).setText(activity.getString(R.string.order_no_prefix) + order.orderNo);
        ((TextView) row.findViewById(R.id.list_summary)).setText(order.total + "  " + order.status);
        ((TextView) row.findViewById(R.id.list_extra)).setText(order.time);
        // The pay listener is attached only when a pay action exists; the final order variable
        // lets the inner class read it at click time.
        if (order.payAction != null) {
            ((TextView) row.findViewById(R.id.list_action_button)).setText(order.payAction.title);
            row.findViewById(R.id.list_action_button).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ActionDispatcher.runAction(activity, order.payAction, null);
                }
            });
        }
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActionDispatcher.runAction(activity, order.action, null);
            }
        });
        return row;
    }
}
