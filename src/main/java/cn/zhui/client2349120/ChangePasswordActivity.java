package cn.zhui.client2349120;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

/** Changes the password (ChangePasswordView). */
public class ChangePasswordActivity extends BaseActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new ChangePasswordView(this, this));
    }

    public static Handler getHandler(ChangePasswordActivity activity) {
        return activity.handler;
    }
}
