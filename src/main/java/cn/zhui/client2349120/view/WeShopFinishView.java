/*
 * Inflates the order-finish layout, sets the paid or unpaid text from buyok and wires three
 * buttons to listener classes that receive this view. The chat button gets the seller id from
 * toUID. The constructor ends by calling onFinishListener, so the finish report fires once, as
 * soon as the view is built.
 */
package cn.zhui.client2349120.view;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.BackToMainClickListener;
import unnamed.ChatWithUserClickListener;
import unnamed.FinishCallbackListener;
import unnamed.OnFinishListener;
import unnamed.OnResultListener;
import unnamed.OrderFinishClickListener;
import unnamed.ResultCallbackListener;

/**
 * The screen after an order (type 200003, extras buyok and toUID): paid or not, and buttons to
 * the home screen, a chat with the seller and the order list. Showing it reports the page done.
 */
public class WeShopFinishView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Both listeners are public, non-final fields, created with this view at field initialisation.
     */
    public OnFinishListener onFinishListener = new FinishCallbackListener(this);
    public OnResultListener onResultListener = new ResultCallbackListener(this);

    public WeShopFinishView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.weshop_finish, this);
        // A missing buyok counts as unpaid.
        boolean paid = activity.getIntent().getBooleanExtra("buyok", false);
        // getExtras() is dereferenced directly, so the intent must carry extras.
        Object uid = activity.getIntent().getExtras().get("toUID");
        ((TextView) findViewById(R.id.finish_text)).setText(paid ? R.string.finish_paid : R.string.finish_unpaid);
        findViewById(R.id.finish_home).setOnClickListener(new BackToMainClickListener(this));
        findViewById(R.id.finish_chat).setOnClickListener(new ChatWithUserClickListener(this,
                uid instanceof Number ? ((Number) uid).longValue() : 0));
        findViewById(R.id.finish_orders).setOnClickListener(new OrderFinishClickListener(this));
        // Runs last, after all three buttons are wired.
        onFinishListener.onFinish();
    }

    public static BaseActivity getActivity(WeShopFinishView v) {
        return v.activity;
    }
}
