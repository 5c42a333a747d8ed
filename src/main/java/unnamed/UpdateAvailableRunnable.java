/*
 * UpdateCheckTask builds this with the text to show and the download address, and whoever runs it
 * chooses the thread. Since run creates a dialog, that must be the main thread. The dialog offers
 * a download button, which hands the address to whatever app handles ACTION_VIEW, and a cancel
 * button that only closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2349120.R;

/** Shows the new version; download opens its address. */
final class UpdateAvailableRunnable implements Runnable {
    private final UpdateCheckTask task;
    private final String message;
    private final String downloadUrl;

    UpdateAvailableRunnable(UpdateCheckTask task, String message, String downloadUrl) {
        this.task = task;
        this.message = message;
        this.downloadUrl = downloadUrl;
    }

    public final void run() {
        new AlertDialog.Builder(task.owner.adapter.activity).setIcon(R.drawable.icon).setTitle(R.string.check_update)
                .setMessage(message).setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is looked up through task.owner.adapter when the button is
                        // clicked, not when the dialog is built.
                        task.owner.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }
}
