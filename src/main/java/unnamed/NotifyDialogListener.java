/*
 * Confirms a notification: it saves the notification's last id and check date in the settings
 * store, then opens its URL with ACTION_VIEW if one is given. An empty URL only saves the two
 * values.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2349120.main;

final class NotifyDialogListener implements DialogInterface.OnClickListener {
	private NotifyHolder holder;

	NotifyDialogListener(NotifyHolder notifyHolder) {
		this.holder = notifyHolder;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		main.getSettingsStore(this.holder.owner.activity).save("NotifyLastID", this.holder.lastId);
		main.getSettingsStore(this.holder.owner.activity).save("NotifyLastCheckDate",
				this.holder.lastDate);
		if (!this.holder.url.equals("")) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(this.holder.url));
			this.holder.owner.activity.startActivity(intent);
		}
	}
}
