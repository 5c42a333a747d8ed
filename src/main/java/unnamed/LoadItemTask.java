/*
 * Follows the same flow as the name lookup, but is keyed by a numeric id and has no fallback. The
 * background step returns an ActionLoadResult or the exception message. onPostExecute then runs
 * the item, posts the status message with its status, or posts the error text with null.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/** Loads an action by its id from the server and runs it; failures show their message. */
final class LoadItemTask extends AsyncTask<Long, Void, Object> {
    private final Activity host;

    LoadItemTask(Activity host) {
        this.host = host;
    }

    protected Object doInBackground(Long... ids) {
        try {
            // Only the first id is used. Its decimal form needs no URL encoding.
            return new ActionLoadResult(DataLoader.get(host, "/action/Get", "ActionItemID=" + ids[0]));
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    protected void onPostExecute(Object result) {
        if (result instanceof ActionLoadResult && ((ActionLoadResult) result).item != null) {
            ActionDispatcher.runAction(host, ((ActionLoadResult) result).item, null);
        } else if (result instanceof ActionLoadResult) {
            HtmlResult status = ((ActionLoadResult) result).status;
            ActionDispatcher.postAction(host, status.message, status);
        } else {
            ActionDispatcher.postAction(host, (String) result, null);
        }
    }
}
