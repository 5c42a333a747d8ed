package cn.zhui.client2349120.view;

import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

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
 * action's parameters may name goods to add first (AddItemId, SkuId, BuyCount).
 */
public class WeShopCartView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler uiHandler = new Handler();
    private final ListView list;

    public WeShopCartView(final BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        list = new ListView(activity);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        Button checkout = new Button(activity);
        checkout.setText(R.string.shop_checkout);
        checkout.setOnClickListener(v -> {
            ActionItem order = new ActionItem();
            order.type = 232;
            order.keepHistory = true;
            ActionDispatcher.runAction(activity, order, null);
        });
        addView(checkout);
        // a submitted checkout (10009) has emptied the cart on the server
        activity.activityResultListener = (request, result, data) -> {
            if (result == 10009) {
                load("");
            }
        };
        load(item.actionParam);
    }

    private void load(final String params) {
        final ProgressDialog progress = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
        new Thread(() -> {
            OrderInfo info = null;
            try {
                info = DataLoader.loadCart(activity, params);
            } catch (Exception e) {
                DataLoader.log("cart: " + e);
            }
            final OrderInfo cart = info;
            uiHandler.post(() -> {
                progress.dismiss();
                if (cart == null || !cart.status.success) {
                    Toast.makeText(activity, cart == null ? activity.getString(R.string.ooo_loading_error)
                            : cart.status.message, Toast.LENGTH_LONG).show();
                    return;
                }
                ArrayList<CartItem> lines = new ArrayList<CartItem>();
                for (CartItem line : cart.lines) {
                    if (line.groupTitle == null) {
                        lines.add(line);
                    }
                }
                list.setAdapter(new CartLineAdapter(WeShopCartView.this, lines, activity));
            });
        }).start();
    }

    public static Handler getUiHandler(WeShopCartView v) {
        return v.uiHandler;
    }
}
