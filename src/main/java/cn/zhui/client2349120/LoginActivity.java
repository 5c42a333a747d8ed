/*
 * Puts a LoginView, built with this activity, into the content layout that BaseActivity provides.
 * getHandler exposes a handler, created with the activity on the main thread, to code outside the
 * class.
 */
package cn.zhui.client2349120;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginView;

/** Login with user name and password (LoginView). */
public class LoginActivity extends BaseActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new LoginView(this, this));
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }
}
