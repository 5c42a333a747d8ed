/*
 * Registration form view. It inflates reg_view into itself, wires the submit button to a
 * RegSubmitListener holding the username, password, email and mobile fields, and sets the activity
 * title to the me_register string.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.RegActivity;

/**
 * Register View
 * 
 */
public final class RegView extends RelativeLayout {	
	final RegActivity activity;
	
	public RegView(RegActivity activity, Context context) {
		super(context);
		this.activity = activity;
		
		// Inflater
		inflate(context, R.layout.reg_view, this);
		
		// Get element
		EditText usernameEditText = (EditText)this.findViewById(R.id.reg_username);
		EditText passwordEditText = (EditText)this.findViewById(R.id.reg_password);
		EditText emailEditText = (EditText)this.findViewById(R.id.reg_mail);
		EditText mobileEditText = (EditText)this.findViewById(R.id.reg_mobile);
					
		// Button
		TextView tvSubmit = (TextView)this.findViewById(R.id.reg_item_button);
		// The listener keeps the field references, so it reads whatever text they hold at tap
		// time.
		tvSubmit.setOnClickListener(new RegSubmitListener(this, activity, usernameEditText, passwordEditText, emailEditText, mobileEditText));
						
		// Header
		String headerText = super.getResources().getString(R.string.me_register);
		activity.showTitle(headerText, null);

	}
	
	
}
