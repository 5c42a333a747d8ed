/*
 * The status may be null; it decides between the action chooser and a plain alert, and only one of
 * them is shown.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import cn.zhui.client2349120.R;

/**
 * Shows the server's message after an action; when the status offers actions the user picks one
 * of them under the message, else a single button closes the message.
 */
final class PostActionRunnable implements Runnable {
    private final HtmlResult result;
    private final Activity host;
    private final String message;

    PostActionRunnable(HtmlResult result, Activity host, String message) {
        this.result = result;
        this.host = host;
        this.message = message;
    }

    public final void run() {
        // Does nothing when the host is finishing, so no dialog is shown on a closing activity.
        if (host.isFinishing()) {
            return;
        }
        // An empty or missing status title falls back to the generic alert title; only the plain
        // alert uses this title.
        String title = result != null && result.title.length() > 0 ? result.title
                : host.getString(R.string.alert_title);
        if (result != null && result.actions.size() > 0) {
            // An empty message is replaced by the chooser's default title; message must not be
            // null.
            ActionDispatcher.showActionChooser(host, result.actions, null,
                    message.length() > 0 ? message : host.getString(R.string.action_chooser_title));
            return;
        }
        // The confirm button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(host).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.alert_confirm, null).show();
    }
}
