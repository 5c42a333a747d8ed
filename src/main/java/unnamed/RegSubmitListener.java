/*
 * When the submit view is tapped, reads the four registration fields, trims them and hands them to
 * a RegisterTask on a new thread. parentView is kept for that task, which receives this listener.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2349120.RegActivity;

/**
 * Register Submit Listener
 * 
 */
final class RegSubmitListener implements View.OnClickListener {
	private EditText usernameField;
	private EditText passwordField;
	private EditText emailField;
	private EditText phoneField;
		
	final RegView parentView;
		
	RegSubmitListener(RegView regView, RegActivity activity, EditText username, EditText password, EditText email, EditText phone) {
		this.parentView = regView;
						
		this.usernameField = username;
		this.passwordField = password;
		this.emailField = email;
		this.phoneField = phone;
	}
			
	@Override
	public void onClick(View view) {
		// Because of trimming, a username or password made only of spaces counts as empty below
		// and the tap does nothing. Email and phone may be empty.
		String username = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		String email = emailField.getText().toString().trim();
		String phone = phoneField.getText().toString().trim();
											
		// Empty
		if (username == null || password == null ||
				username.equals("") || password.equals(""))
			return ;

	
        // Register request
		new Thread(new RegisterTask(this, username, password, phone, email)).start();						
							
	}
}
