/*
 * Dialog button handler that opens LoginActivity from the holder's owner activity, with the
 * isExtends extra set, and asks for its result under request code 1.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2349120.LoginActivity;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
	LoginRedirectListener(LoginPromptHolder loginPromptHolder) {
		this.holder = loginPromptHolder;
	}

	private LoginPromptHolder holder;

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Intent intent = new Intent();
		intent.setClass(this.holder.owner.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		this.holder.owner.activity.startActivityForResult(intent, 1);
	}
}
