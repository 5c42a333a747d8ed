/*
 * Builds the login screen by inflating login_view into this layout. It wires the submit text to a
 * LoginClickListener that reads the username and password fields, then sets the activity's title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2349120.LoginActivity;

public final class LoginView extends RelativeLayout {
    /**
     * Package-visible so the click listener and its LoginTask can reach the activity.
     */
    final LoginActivity activity;

    public LoginView(LoginActivity loginActivity, Context context) {
        super(context);
        this.activity = loginActivity;
        this.inflate(context, R.layout.login_view, this);
        EditText userField = (EditText)this.findViewById(R.id.login_username);
        EditText passwordField = (EditText)this.findViewById(R.id.login_password);
        TextView submit = (TextView)this.findViewById(R.id.login_submit);
        submit.setOnClickListener(new LoginClickListener(this, loginActivity, userField, passwordField));
        loginActivity.showTitle(this.getResources().getString(R.string.login_title), null);
    }
}
