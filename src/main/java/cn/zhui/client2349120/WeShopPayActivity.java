/*
 * Runs the payment screen for one order id (TID) or a string of order ids (TIDs) read from the
 * starting intent, lists two pay methods through PayMethodAdapter, and reacts to the outcome a
 * payment plug-in returns. The activity holds the shared state: the ids, the recipient uid, the
 * request code, the current PayInfo and the wait dialog. The helper adapter, listener and
 * PayResultHandler read and write that state through the static accessors, each of which takes the
 * activity as its argument. On success it sets a result, finishes, and opens BaseActivity carrying
 * a finish action.
 */
package cn.zhui.client2349120;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.DataLoader;
import unnamed.PayConfirmListener;
import unnamed.PayInfo;
import unnamed.PayMethod;
import unnamed.PayMethodAdapter;
import unnamed.PayResultHandler;

/**
 * Pays the submitted order (extra TID) or cart orders (extra TIDs): lists the pay methods; leaving
 * asks first and then shows the finish screen as not paid. The plug-in's outcome comes back in
 * onActivityResult.
 */
public class WeShopPayActivity extends Activity {
    /**
     * Public so the adapter built with this activity can read it; the order of the adds in
     * onCreate is the order of the list.
     */
    public final ArrayList<PayMethod> payMethods = new ArrayList<PayMethod>();
    /**
     * One handler per activity, built with this activity and handed to other code through
     * getPayHandler.
     */
    private final Handler payHandler = new PayResultHandler(this);
    private PayInfo payInfo;
    /**
     * Written by setWaitDialog and cleared by dismissWaitDialog; null whenever no dialog is
     * tracked.
     */
    private Dialog waitDialog;
    private long tid;
    private String tids;
    private long toUid;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weshop_pay);
        // Stays 0 when the intent has no TID.
        tid = getIntent().getLongExtra("TID", 0);
        tids = getIntent().getStringExtra("TIDs");
        // toUID may arrive as a number or as text, so it is read as a plain Object; an intent with
        // no extras gives 0.
        toUid = toLong(getIntent().getExtras() == null ? null : getIntent().getExtras().get("toUID"));
        // Defaults to 60234; onActivityResult only treats the value 60235 differently.
        requestCode = getIntent().getIntExtra("RequestCode", 60234);
        payMethods.add(new PayMethod(this, getString(R.string.pay_method_1), 1));
        payMethods.add(new PayMethod(this, getString(R.string.pay_method_2), 2));
        ((ListView) findViewById(R.id.pay_methods)).setAdapter(new PayMethodAdapter(this, this));
        findViewById(R.id.pay_leave).setOnClickListener(new PayConfirmListener(this));
    }

    /**
     * A Number gives its long value and null gives 0; anything else is parsed from its text, so
     * "42" gives 42 and non-numeric text throws NumberFormatException.
     */
    static long toLong(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : value == null ? 0 : Long.parseLong(value.toString());
    }

    @Override
    public void onBackPressed() {
        // Back acts exactly like the leave button, so the PayConfirmListener decides what leaving
        // does.
        findViewById(R.id.pay_leave).performClick();
    }

    /** The plug-in's outcome: "success", "fail" or "cancel" in pay_result. */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        String outcome = data == null ? null : data.getStringExtra("pay_result");
        // With no data or no pay_result the screen simply stays as it is.
        if (outcome == null) {
            return;
        }
        // The test ignores case; "fail" shows the failure text, and any other non-success value,
        // including an unknown one, shows the cancelled text.
        if (!outcome.equalsIgnoreCase("success")) {
            DataLoader.showAlert(this, getString(R.string.he_dialog_alert), getString(outcome.equalsIgnoreCase("fail")
                    ? R.string.pay_plugin_fail : R.string.pay_plugin_cancelled), R.drawable.icon_toast_nook);
            return;
        }
        // A caller that started this screen with 60235 gets 60235 back; every other caller gets 1.
        setResult(requestCode == 60235 ? 60235 : 1);
        // Finishing comes first so that this screen is not returned to; the activity can still
        // start the next one afterwards.
        finish();
        // The new screen gets an ActionItem of type 200003, along with buyok set to true and the
        // same toUID.
        ActionItem item = new ActionItem();
        item.type = 200003;
        startActivity(new Intent(this, BaseActivity.class).putExtra("buyok", true).putExtra("toUID", toUid)
                .putExtra("ActionItem", item));
    }

    /**
     * Can be called repeatedly: it dismisses only a dialog that is showing, and always drops the
     * reference afterwards.
     */
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }

    public static String getTids(WeShopPayActivity a) {
        return a.tids;
    }

    public static long getTid(WeShopPayActivity a) {
        return a.tid;
    }

    public static PayInfo getPayInfo(WeShopPayActivity a) {
        return a.payInfo;
    }

    public static void setPayInfo(WeShopPayActivity a, PayInfo info) {
        a.payInfo = info;
    }

    public static Handler getPayHandler(WeShopPayActivity a) {
        return a.payHandler;
    }

    public static void setWaitDialog(WeShopPayActivity a, ProgressDialog dialog) {
        a.waitDialog = dialog;
    }

    public static long getToUid(WeShopPayActivity a) {
        return a.toUid;
    }

    public static int getRequestCode(WeShopPayActivity a) {
        return a.requestCode;
    }
}
