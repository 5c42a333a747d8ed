/*
 * Shows the signed-in user from the "login" preferences: the user name, the password masked with
 * one asterisk per character, and a login string row. A click on that row is handed to
 * UserInfoClickListener with the stored value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.UserInfoActivity;

public final class UserInfoLayout extends RelativeLayout {

	final UserInfoActivity activity;
	
	public UserInfoLayout(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.user_info, this);
		activity.showTitle(this.getResources().getString(R.string.user_info), null);
		SharedPreferences sp = activity.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		String userName = sp.getString("username", "");
		String password = sp.getString("password", "");
		TextView lbUserName = (TextView) this.findViewById(R.id.lbUserName);
		lbUserName.setText(activity.getString(R.string.user_name) + "："
				+ userName);
		TextView lbPassWord = (TextView) this.findViewById(R.id.lbPassWord);
		// The regex "." matches any character except line breaks, so "abc" becomes "***". An empty
		// password, which RegisterTask stores, leaves the mask empty, and the blank text shows
		// instead.
		String maskpassword = password.replaceAll(".", "*");
		if ("".equals(maskpassword)) {
			maskpassword = activity.getString(R.string.user_info_blank);
		}
		lbPassWord.setText(activity.getString(R.string.password) + "："
				+ maskpassword);
		TextView lbLoginstr = (TextView) this.findViewById(R.id.lbLoginstr);
		SharedPreferences prefs = activity.getSharedPreferences(
				"login", Context.MODE_PRIVATE);
		String loginStr = prefs.getString("loginstr", "");
		// When a login string is stored, the label keeps its text from the layout. When none is
		// stored, the listener still receives the empty string.
		if (loginStr.equals("")) {
			lbLoginstr.setText(this.getResources()
					.getString(R.string.cannot_get_loginstr));
		}
		lbLoginstr.setOnClickListener(new UserInfoClickListener(this, activity,
				loginStr));
	}
	
}
