/*
 * Keeps one home-screen notice's id, date and link together with its host activity, and shows the
 * notice in a two-button dialog. The OK listener receives this holder so it can read those fields,
 * while cancel goes to a CancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.main;

/** A server notice on the home screen; its button records it as read and opens its link. */
public final class NotifyHolder {
    final BannerHost owner;
    final long lastId;
    final String lastDate;
    final String url;

    public NotifyHolder(main activity, HomeData.Notice notice) {
        this.owner = new BannerHost(activity);
        this.lastId = notice.id;
        this.lastDate = notice.date;
        this.url = notice.url;
    }

    public void show(String title, String message) {
        new AlertDialog.Builder(owner.activity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, new NotifyDialogListener(this))
                .setNegativeButton(R.string.cancel, new CancelClickListener(owner.activity)).show();
    }
}
