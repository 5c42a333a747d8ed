/*
 * Phone-and-code login screen inflated from weshop_login. The send-code and submit clicks go to
 * listener classes that receive this view. Those classes reach the activity, the main-looper
 * handler, the input fields and an alert helper through the static accessors.
 */
package cn.zhui.client2349120.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.LoginSubmitClickListener;
import unnamed.SendCodeClickListener;

/** Login with a phone number and the code the server sends to it. */
public class WeShopLoginView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Bound to the main looper, so listeners working off the UI thread can post updates back to
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WeShopLoginView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflates straight into this layout, so findViewById below searches these children.
        LayoutInflater.from(activity).inflate(R.layout.weshop_login, this);
        findViewById(R.id.login_send_code).setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.login_phone_submit).setOnClickListener(new LoginSubmitClickListener(this));
    }

    public static BaseActivity getActivity(WeShopLoginView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopLoginView v) {
        return v.handler;
    }

    /**
     * Looked up from the activity on every call and not cached.
     */
    public static InputMethodManager getInputMethodManager(WeShopLoginView v) {
        return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static View getRootView(WeShopLoginView v) {
        return v.getRootView();
    }

    /**
     * The field lookups are repeated on every call; they return null if the layout lacks the id.
     */
    public static EditText getPhoneInput(WeShopLoginView v) {
        return (EditText) v.findViewById(R.id.login_phone);
    }

    public static EditText getCodeInput(WeShopLoginView v) {
        return (EditText) v.findViewById(R.id.login_code);
    }

    public static TextView getSendButton(WeShopLoginView v) {
        return (TextView) v.findViewById(R.id.login_send_code);
    }

    public static void showMessage(WeShopLoginView v, BaseActivity activity, String message) {
        // Uses the activity passed in, not v's, with a fixed alert title and an OK button that
        // only dismisses.
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title_alert).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }
}
