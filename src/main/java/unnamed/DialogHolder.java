/*
 * Builds the action URL on a worker thread and sends it, as a plain request or as an upload when
 * files are given. It then hands the outcome back to the UI thread. There the progress dialog is
 * always dismissed first. A parsed result goes to AlertRunnable, and a thrown exception's message
 * goes to ActionDispatcher.postAction.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Runs an action on the server (type 4) behind a spinner, then shows the server's answer through
 * AlertRunnable on the UI thread.
 */
final class DialogHolder extends Thread {
    private final FileUploadPart[] files;
    final Activity activity;
    final ActionItem item;
    private final String paramAddition;
    private final ChoiceDialog choice;
    private final ProgressDialog progress;

    DialogHolder(FileUploadPart[] files, Activity activity, ActionItem item, String paramAddition,
            ChoiceDialog choice, ProgressDialog progress) {
        this.files = files;
        this.activity = activity;
        this.item = item;
        this.paramAddition = paramAddition;
        this.choice = choice;
        this.progress = progress;
    }

    public void run() {
        ApiResult result = null;
        String error = null;
        try {
            // The query is plain concatenation: only sourceId passes through DataLoader.encode, so
            // a non-empty actionParam or paramAddition must carry its own leading '&' and its own
            // encoding.
            String url = AppConfig.getBaseUrl(activity, item.serverCode) + "/action/Do."
                    + AppConfig.extension + "?ZID=" + item.zid + "&ActionID=" + item.actionId
                    + "&SourceID=" + DataLoader.encode(item.sourceId) + item.actionParam
                    + paramAddition + AppConfig.getCommonParams(activity);
            // A null or empty files array takes the plain request path; any file switches to
            // HttpClient.upload.
            result = new ApiResult(files == null || files.length == 0
                    ? HttpClient.request(activity, url, 0, false, false)
                    : HttpClient.upload(activity, url, files));
        } catch (Exception e) {
            error = e.getMessage();
        }
        // Copied into final locals so the UI runnable can capture them. done is non-null only when
        // no exception was thrown, and message can be null if the exception had none.
        final ApiResult done = result;
        final String message = error;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                progress.dismiss();
                if (done != null) {
                    new AlertRunnable(DialogHolder.this, done).run();
                } else {
                    ActionDispatcher.postAction(activity, message, null);
                }
            }
        });
    }
}
