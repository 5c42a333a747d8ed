/*
 * Cart screen built on ShopOrderPage. It loads the cart, lists only the ungrouped lines through
 * CartLineAdapter, and opens checkout as a new action. It listens for activity results so that a
 * 10009 result reloads the cart.
 */
package cn.zhui.client2349120.view;

import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CartItem;
import unnamed.CartLineAdapter;
import unnamed.DataLoader;
import unnamed.OrderInfo;

/**
 * The cart (screen 231): its lines, each with a delete button, and checkout (screen 232). The
 * action's parameters may name goods to add first (AddItemId, BuyCount).
 */
public class WeShopCartView extends ShopOrderPage {
    private final ListView list;

    public WeShopCartView(final BaseActivity activity, ActionItem item) {
        super(activity);
        list = new ListView(activity);
        // Height 0 with weight 1 lets the list fill the space above the checkout button.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        Button checkout = new Button(activity);
        checkout.setText(R.string.shop_checkout);
        checkout.setOnClickListener(v -> {
            // A fresh action with only a type and keepHistory set; it is dispatched with null as
            // the third argument.
            ActionItem order = new ActionItem();
            order.type = 232;
            order.keepHistory = true;
            ActionDispatcher.runAction(activity, order, null);
        });
        addView(checkout);
        // a submitted checkout (10009) has emptied the cart on the server
        activity.activityResultListener = (request, result, data) -> {
            if (result == 10009) {
                // The reload passes an empty parameter, so it only fetches the cart and names no
                // goods to add.
                load(() -> DataLoader.loadCart(activity, ""));
            }
        };
        // The first load passes the action's parameter, which may carry goods to add.
        load(() -> DataLoader.loadCart(activity, item.actionParam));
    }

    @Override
    void show(OrderInfo cart) {
        ArrayList<CartItem> lines = new ArrayList<CartItem>();
        // Lines with a non-null groupTitle are dropped. Three lines, one of them with a group
        // title, give two rows.
        for (CartItem line : cart.lines) {
            if (line.groupTitle == null) {
                lines.add(line);
            }
        }
        list.setAdapter(new CartLineAdapter(this, lines, activity));
    }

    /**
     * Gives other classes, such as the line adapter, access to the page's handler.
     */
    public static Handler getUiHandler(WeShopCartView v) {
        return v.handler;
    }
}
