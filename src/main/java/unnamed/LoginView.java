package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2349120.LoginActivity;

public final class LoginView extends RelativeLayout {
    final LoginActivity activity;

    public LoginView(LoginActivity loginActivity, Context context) {
        super(context);
        this.activity = loginActivity;
        this.inflate(context, 2130903086, this);
        EditText userField = (EditText)this.findViewById(2131296374);
        EditText passwordField = (EditText)this.findViewById(2131296463);
        TextView submit = (TextView)this.findViewById(2131296464);
        submit.setOnClickListener(new LoginClickListener(this, loginActivity, userField, passwordField));
        loginActivity.showTitle(this.getResources().getString(2131165343), null);
    }
}
