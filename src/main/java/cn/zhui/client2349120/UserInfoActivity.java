/*
 * Adds a UserInfoLayout, given this activity twice, to BaseActivity's content layout; everything
 * else happens in that layout.
 */
package cn.zhui.client2349120;

import android.os.Bundle;

import unnamed.UserInfoLayout;

/** The stored user, with log out, or login and register when there is none (UserInfoLayout). */
public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new UserInfoLayout(this, this));
    }
}
