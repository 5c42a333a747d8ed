/*
 * Submit handler for the login form. It trims both fields and, only if neither is empty, starts a
 * LoginTask on a new thread so the network request stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2349120.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    /**
     * Package-visible so LoginTask can reach the activity through layout.activity.
     */
    final LoginView layout;
    private EditText userField;
    private EditText passwordField;

    LoginClickListener(LoginView layout, LoginActivity activity, EditText userField, EditText passwordField) {
        this.layout = layout;
        this.userField = userField;
        this.passwordField = passwordField;
    }

    public final void onClick(View view) {
        String user = this.userField.getText().toString().trim();
        String password = this.passwordField.getText().toString().trim();
        if(user != null && password != null && !user.equals("") && !password.equals("")) {
            Thread thread = new Thread(new LoginTask(this, user, password));
            thread.start();
        }

    }
}
