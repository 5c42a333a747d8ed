/*
 * Lists the pay methods for the ActionItem and, on a successful payment, ends with the item's
 * uiControl as the result code. The method list is public so the adapter and the methods, which
 * are given this activity, can use it. The pay handler, pay info and wait dialog are shared with
 * them through the static accessors and dismissWaitDialog. The back key is routed to the leave
 * button, so both ways of leaving ask first and confirm through PaylistDismissListener.
 */
package cn.zhui.client2349120;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.DataLoader;
import unnamed.PayInfo;
import unnamed.PaylistDismissListener;
import unnamed.PaylistPayMethod;
import unnamed.PaylistPayMethodAdapter;
import unnamed.PaylistResultHandler;

/**
 * Pays for an action (type 15, extra ActionItem): lists the pay methods; a payment, or leaving
 * after a question, returns the action's uiControl as the result code.
 */
public class PaylistActivity extends Activity {
    public final ArrayList<PaylistPayMethod> payMethods = new ArrayList<PaylistPayMethod>();
    public ActionItem actionItem;
    private final Handler payHandler = new PaylistResultHandler(this);
    private PayInfo payInfo;
    private Dialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weshop_pay);
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // A missing extra is replaced by an empty item, so the title and uiControl can be read
        // without null checks.
        if (actionItem == null) {
            actionItem = new ActionItem();
        }
        setTitle(actionItem.title);
        // Methods 1 and 2 are added before the adapter is created; the adapter is handed the
        // activity, not the list.
        payMethods.add(new PaylistPayMethod(this, getString(R.string.pay_method_1), 1));
        payMethods.add(new PaylistPayMethod(this, getString(R.string.pay_method_2), 2));
        ((ListView) findViewById(R.id.pay_methods)).setAdapter(new PaylistPayMethodAdapter(this, this));
        findViewById(R.id.pay_leave).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                new AlertDialog.Builder(PaylistActivity.this).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_alert)
                        .setMessage(R.string.pay_confirm).setPositiveButton(R.string.ok, new PaylistDismissListener(PaylistActivity.this))
                        .setNegativeButton(R.string.cancel, null).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The base class never handles back, so the screen never closes without the question.
        findViewById(R.id.pay_leave).performClick();
    }

    /** The plug-in's outcome: "success", "fail" or "cancel" in pay_result. */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // A null intent, or one with no pay_result, ends here with nothing shown.
        String outcome = data == null ? null : data.getStringExtra("pay_result");
        if (outcome == null) {
            return;
        }
        // Case is ignored, so SUCCESS also counts; success is the only outcome that sets a result
        // and finishes.
        if (outcome.equalsIgnoreCase("success")) {
            setResult(actionItem.uiControl);
            finish();
            return;
        }
        // Any other text, not only cancel, gets the cancelled message; only fail, in any case,
        // gets the failure message.
        DataLoader.showAlert(this, getString(R.string.he_dialog_alert), getString(outcome.equalsIgnoreCase("fail")
                ? R.string.pay_plugin_fail : R.string.pay_plugin_cancelled), R.drawable.icon_toast_nook);
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // The field is cleared even when the dialog is not showing, so a second call does nothing
        // and the next dialog set through setWaitDialog starts fresh.
        waitDialog = null;
    }

    public static PayInfo getPayInfo(PaylistActivity a) {
        return a.payInfo;
    }

    public static void setPayInfo(PaylistActivity a, PayInfo info) {
        a.payInfo = info;
    }

    public static Handler getPayHandler(PaylistActivity a) {
        return a.payHandler;
    }

    public static void setWaitDialog(PaylistActivity a, ProgressDialog dialog) {
        a.waitDialog = dialog;
    }
}
