/*
 * Runs off the UI thread and sends one page-visit record, the URL plus its kind, to
 * /content/PageVisit through DataLoader.get. The reply is ignored and nothing is handed back to
 * the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/** Reports a finished page of the site's own web pages to the server (its visit log). */
public final class HtmlFetchTask extends AsyncTask<Object, Void, Void> {
    private final Activity activity;
    private final String url;
    private final int kind;

    public HtmlFetchTask(Activity activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    protected Void doInBackground(Object... params) {
        // A null URL, or one that does not start with the prefix AppConfig.getBaseUrl returns, is
        // never reported. startsWith is case-sensitive, so a case difference counts as outside.
        if (url == null || !url.startsWith(AppConfig.getBaseUrl(activity, ""))) {
            return null;
        }
        try {
            DataLoader.get(activity, "/content/PageVisit", "Url=" + DataLoader.encode(url) + "&Kind=" + kind);
        } catch (Exception e) {
            DataLoader.log("page visit not recorded: " + e);
        }
        return null;
    }
}
