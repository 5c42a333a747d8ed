/*
 * Puts a ManageAccountView, given this activity twice, into BaseActivity's content layout;
 * listView is public and is not set here, so other code fills it.
 */
package cn.zhui.client2349120;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/** The account menu: change user name or password, log in, user info (ManageAccountView). */
public class ManageAccountActivity extends BaseActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new ManageAccountView(this, this));
    }
}
