/*
 * Starts an ACTION_VIEW intent for the URL from the owning download listener's activity, so
 * whatever app handles that URL takes over.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** "Yes" of the browser's download question: the URL opens with ACTION_VIEW. */
final class HtmlModeDownloadConfirmListener implements DialogInterface.OnClickListener {
    private final HtmlModeDownloadListener owner;
    /**
     * This URL is captured when the question was asked. The button index passed to onClick is
     * never read.
     */
    private final String url;

    HtmlModeDownloadConfirmListener(HtmlModeDownloadListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
