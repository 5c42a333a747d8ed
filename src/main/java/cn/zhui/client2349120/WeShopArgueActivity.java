/*
 * Sets up the dispute form: the title and the order query come from the ActionItem extra, and the
 * submit and cancel buttons get listeners that receive this activity. Those listeners reach the
 * message field, the order and a prepared progress dialog through the static getters; the dialog
 * is created here but not shown.
 */
package cn.zhui.client2349120;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.ActionItem;
import unnamed.ArgueFinishListener;
import unnamed.ArgueSubmitListener;

/**
 * A dispute about an order's goods (types 244/245, extra ActionItem whose parameter names the
 * order): the user writes what is wrong and sends it; a sent dispute closes the screen.
 */
public class WeShopArgueActivity extends Activity {
    private ProgressDialog progressDialog;
    private EditText messageEdit;
    private final Order order = new Order();

    /** The order the dispute is about, as the query it is sent with. */
    public static final class Order {
        /**
         * Starts empty, so a missing extra leaves an empty query rather than null.
         */
        public String queryString = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weshop_argue);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        if (item != null) {
            setTitle(item.title);
            // One leading ampersand is stripped, so &id=7 becomes id=7; a parameter without one is
            // kept as it is.
            order.queryString = item.actionParam.startsWith("&") ? item.actionParam.substring(1) : item.actionParam;
        }
        messageEdit = (EditText) findViewById(R.id.argue_message);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.processing_wait));
        findViewById(R.id.argue_submit).setOnClickListener(new ArgueSubmitListener(this));
        findViewById(R.id.argue_cancel).setOnClickListener(new ArgueFinishListener(this));
    }

    public static Dialog getProgressDialog(WeShopArgueActivity a) {
        return a.progressDialog;
    }

    public static Order getOrder(WeShopArgueActivity a) {
        return a.order;
    }

    public static EditText getMessageEdit(WeShopArgueActivity a) {
        return a.messageEdit;
    }
}
