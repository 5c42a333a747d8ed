/*
 * Dialog button handler with an empty body; the dialog's own button handling closes it, and the
 * owner argument is dropped.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** "No" of a download question: the dialog closes and nothing is opened. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
    DownloadCancelListener(DownloadListener owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
