/*
 * doInBackground fetches /action/Get by ActionName and returns either an ActionLoadResult or the
 * exception message. onPostExecute branches on that Object on the UI thread. The fallback name is
 * stored in a field during the background step so the UI step can read it.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Loads an action by its name from the server and runs it. When there is none, the action named
 * by onFailure runs instead, if given; else the server's message shows.
 */
final class LoadByNameTask extends AsyncTask<String, Void, Object> {
    private final Activity host;
    private String onFailure;

    LoadByNameTask(Activity host) {
        this.host = host;
    }

    /** params: onFailure, name. */
    protected Object doInBackground(String... params) {
        // AsyncTask ensures that a field written in doInBackground is visible in onPostExecute.
        onFailure = params[0];
        try {
            return new ActionLoadResult(DataLoader.get(host, "/action/Get",
                    "ActionName=" + DataLoader.encode(params[1])));
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    protected void onPostExecute(Object result) {
        if (result instanceof ActionLoadResult && ((ActionLoadResult) result).item != null) {
            ActionDispatcher.runAction(host, ((ActionLoadResult) result).item, null);
        } else if (onFailure != null && onFailure.length() > 0) {
            ActionDispatcher.loadByName(host, onFailure, null);
        } else if (result instanceof ActionLoadResult) {
            HtmlResult status = ((ActionLoadResult) result).status;
            ActionDispatcher.postAction(host, status.message, status);
        } else {
            // The exception message may be null and is passed on as is.
            ActionDispatcher.postAction(host, (String) result, null);
        }
    }
}
