/*
 * Lists the user's orders in the weshop_my_orders layout, fetching pages on worker threads.
 * MyOrderLoadTask fetches a page and stores it with setResult. onLoadFinished then copies the page
 * count and queues MyOrderRefreshTask on the main looper. The scroll, home-button, result and
 * dismiss listeners work on this view through the static accessors. They share the page number,
 * the loading flag, lastVisibleIndex and the order list.
 */
package cn.zhui.client2349120.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.MyOrderAdapter;
import unnamed.MyOrderDismissListener;
import unnamed.MyOrderHomeClickListener;
import unnamed.MyOrderLoadTask;
import unnamed.MyOrderRefreshTask;
import unnamed.MyOrderResultListener;
import unnamed.MyOrderScrollListener;
import unnamed.OrderSummary;
import unnamed.PagedResult;

/** The user's orders, twenty a page, the next page loading at the end of the list. */
public class WeShopMyOrderView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<OrderSummary> orders = new ArrayList<OrderSummary>();
    private final ListView listView;
    private final Runnable loadTask = new MyOrderLoadTask(this);
    private PagedResult result;
    private MyOrderAdapter adapter;
    private int page = 1;
    private int pageCount;
    /**
     * -1 means no list position is recorded yet; setPage(v, 1) puts it back to that.
     */
    private int lastVisibleIndex = -1;
    private boolean loading;

    public WeShopMyOrderView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with this view as parent, so the layout's children are added here and the
        // findViewById calls below find them.
        LayoutInflater.from(activity).inflate(R.layout.weshop_my_orders, this);
        listView = (ListView) findViewById(R.id.my_orders_list);
        listView.setOnScrollListener(new MyOrderScrollListener(this));
        findViewById(R.id.my_orders_home).setOnClickListener(new MyOrderHomeClickListener(this));
        activity.activityResultListener = new MyOrderResultListener(this);
        // The first page loads at once, off the UI thread.
        new Thread(loadTask).start();
    }

    public void addOrder(OrderSummary order) {
        // Orders added before setAdapter are only stored; after that, each addition tells the
        // adapter to redraw.
        orders.add(order);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Called on the worker thread when a page came: the list is updated on the UI thread. */
    public static void onLoadFinished(WeShopMyOrderView v) {
        // Needs setResult to have stored a page first, or v.result is null here; the loading flag
        // is left as it is.
        v.pageCount = v.result.paging.pageCount;
        v.handler.post(new MyOrderRefreshTask(v));
    }

    /**
     * One-button alert; its OK click goes to MyOrderDismissListener.
     */
    public static void showMessage(WeShopMyOrderView v, Activity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title_alert).setMessage(message)
                .setPositiveButton(R.string.ok, new MyOrderDismissListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopMyOrderView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopMyOrderView v) {
        return v.handler;
    }

    public static PagedResult getResult(WeShopMyOrderView v) {
        return v.result;
    }

    public static void setResult(WeShopMyOrderView v, PagedResult result) {
        v.result = result;
    }

    public static int getPage(WeShopMyOrderView v) {
        return v.page;
    }

    /** Page 1 (a reload) starts the scroll listener afresh: it forgets where it last asked. */
    public static void setPage(WeShopMyOrderView v, int page) {
        v.page = page;
        if (page == 1) {
            v.lastVisibleIndex = -1;
        }
    }

    /**
     * Moves to the next page; getPageCount gives the bound.
     */
    public static void incrementPage(WeShopMyOrderView v) {
        v.page++;
    }

    public static int getPageCount(WeShopMyOrderView v) {
        return v.pageCount;
    }

    public static boolean isLoading(WeShopMyOrderView v) {
        return v.loading;
    }

    public static void setLoading(WeShopMyOrderView v, boolean loading) {
        v.loading = loading;
    }

    public static int getLastVisibleIndex(WeShopMyOrderView v) {
        return v.lastVisibleIndex;
    }

    public static void setLastVisibleIndex(WeShopMyOrderView v, int index) {
        v.lastVisibleIndex = index;
    }

    /**
     * Returns the live list, not a copy, so rows added through it skip addOrder's adapter notice.
     */
    public static ArrayList<OrderSummary> getOrders(WeShopMyOrderView v) {
        return v.orders;
    }

    public static MyOrderAdapter getAdapter(WeShopMyOrderView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopMyOrderView v, MyOrderAdapter adapter) {
        v.adapter = adapter;
    }

    public static ListView getListView(WeShopMyOrderView v) {
        return v.listView;
    }

    public static Runnable getLoadTask(WeShopMyOrderView v) {
        return v.loadTask;
    }
}
