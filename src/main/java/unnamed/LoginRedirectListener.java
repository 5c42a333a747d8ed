package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2349120.LoginActivity;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
	LoginRedirectListener(LoginPromptHolder paramLoginPromptHolder) {
		this.holder = paramLoginPromptHolder;
	}

	private LoginPromptHolder holder;

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Opens login with request code 1. The result returns to the holder owner's activity.
		Intent localIntent = new Intent();
		localIntent.setClass(this.holder.owner.activity, LoginActivity.class);
		localIntent.putExtra("isExtends", true);
		this.holder.owner.activity.startActivityForResult(localIntent, 1);
	}
}
