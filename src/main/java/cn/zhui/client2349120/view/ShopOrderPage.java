/*
 * Base for shop screens that fetch an OrderInfo off the UI thread. load() shows the shared
 * progress dialog, runs the given Callable on a new thread and posts the outcome back through
 * handler. There it either calls the subclass's show() or shows a toast explaining the failure.
 */
package cn.zhui.client2349120.view;

import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Callable;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.DataLoader;
import unnamed.OrderInfo;

/** A shop screen that loads its order data on a worker thread and then shows it. */
abstract class ShopOrderPage extends LinearLayout {
    final BaseActivity activity;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the page; pages built
     * on the UI thread get their results delivered there.
     */
    final Handler handler = new Handler();
    final ProgressDialog progressDialog;

    ShopOrderPage(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // One dialog per page, reused by every load call.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
    }

    /** Shows what the loader brings; a failed load shows why. */
    void load(final Callable<OrderInfo> loader) {
        progressDialog.show();
        new Thread(() -> {
            OrderInfo info = null;
            try {
                // Any exception from the loader is logged, and the result stays null so it is
                // reported as a loading failure.
                info = loader.call();
            } catch (Exception e) {
                DataLoader.log("shop: " + e);
            }
            // The result is copied into a final local so the posted lambda can capture it.
            final OrderInfo loaded = info;
            handler.post(() -> {
                progressDialog.dismiss();
                // There are three outcomes. A null result shows the generic loading-error string,
                // an unsuccessful status shows the server's message, and only a successful one
                // reaches show().
                if (loaded != null && loaded.status.success) {
                    show(loaded);
                } else {
                    Toast.makeText(activity, loaded == null ? activity.getString(R.string.ooo_loading_error)
                            : loaded.status.message, Toast.LENGTH_LONG).show();
                }
            });
        }).start();
    }

    /**
     * Runs on the handler's thread, and only with a successful OrderInfo.
     */
    abstract void show(OrderInfo info);

    TextView text(LinearLayout parent, String s) {
        TextView t = new TextView(activity);
        t.setText(s);
        // The padding is 8 pixels on every side.
        t.setPadding(8, 8, 8, 8);
        parent.addView(t);
        return t;
    }
}
