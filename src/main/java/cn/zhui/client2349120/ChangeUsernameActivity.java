package cn.zhui.client2349120;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameView;

/** Changes the user name, confirmed by the password (ChangeUsernameView). */
public class ChangeUsernameActivity extends BaseActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new ChangeUsernameView(this, this));
    }

    public static Handler getHandler(ChangeUsernameActivity activity) {
        return activity.handler;
    }
}
