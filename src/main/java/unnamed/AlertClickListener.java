/*
 * Handles the confirm button of the plain alert that AlertRunnable builds. When the request
 * succeeded, the uiControl of the action item held by the owning DialogHolder decides what happens
 * to the screen. When it failed, the click only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2349120.main;

final class AlertClickListener implements DialogInterface.OnClickListener {

	private AlertRunnable owner;

	AlertClickListener(AlertRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any uiControl other than 1, 6, 7 or 8 does nothing.
		if (this.owner.result.status.success) {
			Intent intent;
			switch (this.owner.owner.item.uiControl) {
			case 1:
				this.owner.owner.activity.finish();
				break;
			case 6:
				this.owner.owner.activity.setResult(2);
				this.owner.owner.activity.finish();
				break;
			case 7:
				intent = new Intent(this.owner.owner.activity, main.class);
				// setFlags replaces any earlier flags, and SINGLE_TOP is added next, so after
				// clearing the stack a main at the top is reused.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				this.owner.owner.activity.startActivity(intent);
				break;
			case 8:
				intent = new Intent(this.owner.owner.activity, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("RELOAD", true);
				this.owner.owner.activity.startActivity(intent);
				break;
			}
		}
	}
}
