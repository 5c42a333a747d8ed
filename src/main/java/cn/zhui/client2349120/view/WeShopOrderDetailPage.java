/*
 * Shows one order's detail in the weshop_order_detail layout. load fetches an OrderDetail on a
 * fresh worker thread and posts either show or an error toast to the main looper. show fills the
 * list adapter and wires up to two action buttons. The activity result listener reruns load after
 * a 60235 result, and the static getters let the button listeners reach the activity and the
 * current detail.
 */
package cn.zhui.client2349120.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionItem;
import unnamed.DataLoader;
import unnamed.OrderDetail;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailPayListener;
import unnamed.OrderDetailRepeatListener;
import unnamed.OrderDetailSecondButtonListener;

/**
 * An order's detail (the order named by the action's parameter): its goods, consignee and number,
 * and the order's two actions (pay or buy again, then the next) as buttons. A payment coming back
 * (60235) reloads it and is passed on to the order list.
 */
public class WeShopOrderDetailPage extends LinearLayout {
    private final BaseActivity activity;
    private OrderDetail detail;

    public WeShopOrderDetailPage(final BaseActivity activity, final ActionItem item) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.weshop_order_detail, this);
        // Results other than 60235 are ignored. On 60235 this page sets 60235 as its own result,
        // so the screen that opened it learns of the change, then reloads.
        activity.activityResultListener = (request, result, data) -> {
            if (result == 60235) {
                activity.setResult(60235);
                load(activity, item);
            }
        };
        load(activity, item);
    }

    /** Loads the detail on a worker thread and shows it. */
    private void load(final BaseActivity activity, final ActionItem item) {
        // Created per load on the main looper, so show and the toast always run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                try {
                    final OrderDetail loaded = DataLoader.loadOrderDetail(activity, item.actionParam);
                    handler.post(new Runnable() {
                        public void run() {
                            show(loaded);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        public void run() {
                            // String.valueOf turns a missing message into the text "null" rather
                            // than failing.
                            Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    private void show(OrderDetail loaded) {
        // A refused load leaves the previous detail and views in place.
        if (!loaded.status.success) {
            Toast.makeText(activity, loaded.status.message, Toast.LENGTH_SHORT).show();
            return;
        }
        // detail is replaced only after the status check, so getDetail keeps the last good detail.
        // The list then gets a new adapter over it.
        detail = loaded;
        ((ListView) findViewById(R.id.order_detail_list)).setAdapter(new OrderDetailAdapter(this, activity, detail));
        TextView first = (TextView) findViewById(R.id.order_detail_first);
        TextView second = (TextView) findViewById(R.id.order_detail_second);
        if (detail.actions.size() > 0) {
            ActionItem a = detail.actions.get(0);
            first.setVisibility(View.VISIBLE);
            first.setText(a.title);
            // Type 15 selects OrderDetailPayListener; any other type selects
            // OrderDetailRepeatListener for the same action.
            first.setOnClickListener(a.type == 15 ? new OrderDetailPayListener(this, a) : new OrderDetailRepeatListener(this, a));
        }
        if (detail.actions.size() > 1) {
            second.setVisibility(View.VISIBLE);
            second.setText(detail.actions.get(1).title);
            // This listener gets only the page, not the action, so it must read detail.actions
            // through getDetail.
            second.setOnClickListener(new OrderDetailSecondButtonListener(this));
        }
    }

    public static Activity getActivity(WeShopOrderDetailPage p) {
        return p.activity;
    }

    public static OrderDetail getDetail(WeShopOrderDetailPage p) {
        return p.detail;
    }
}
