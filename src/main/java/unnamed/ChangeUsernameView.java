/*
 * Inflates the change-username layout into itself, attaches a submit listener that gets the two
 * input fields, and sets the activity title to the change-username tip.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2349120.ChangeUsernameActivity;
import cn.zhui.client2349120.R;

/**
 * 修改用户名_布窗口局视图
 * @see ChangeUsernameActivity
 */
public final class ChangeUsernameView extends RelativeLayout {
	
	/**
	 * Package-visible so the submit task can reach the activity's handler, preferences and
	 * finish().
	 */
	final ChangeUsernameActivity activity;
	
	public ChangeUsernameView(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.selfcenter_changeusername, this);
		EditText oldUsername = (EditText) findViewById(R.id.editOldUserName);
		EditText newUsername = (EditText) findViewById(R.id.editNewUserName);
		TextView submit = (TextView) findViewById(R.id.editUsernameSubmit);
		// 注册事件监听
		submit.setOnClickListener(new UsernameSubmitClickListener(this, activity, oldUsername, newUsername));
		activity.showTitle(getResources().getString(R.string.ChangeUsernameTip), null);
	}
	
}
