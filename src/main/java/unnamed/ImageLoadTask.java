/*
 * Fetches the picture list of one source in the background. The error field carries the outcome to
 * onPostExecute on the UI thread. There it either toasts the message and reveals the viewer's
 * retry view, or builds a single HTML page of full-width images with captions and loads it into
 * the viewer's web view.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.zhui.client2349120.ImageViewerActivity;
import cn.zhui.client2349120.R;

/** Loads the pictures of a source from the server and shows them in the viewer's web view. */
public final class ImageLoadTask extends AsyncTask<Void, Void, JSONObject> {
    private final ImageViewerActivity activity;
    private final String sourceId;
    private String error;

    public ImageLoadTask(ImageViewerActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            JSONObject reply = DataLoader.get(activity, "/content/ImageView", "SourceID=" + DataLoader.encode(sourceId));
            HtmlResult status = HtmlResult.of(reply);
            // A reply whose status is unsuccessful is still returned, but the non-null error makes
            // onPostExecute ignore it.
            error = status.success ? null : status.message;
            return reply;
        } catch (Exception e) {
            // The load-failed text is followed directly by the exception message, with nothing
            // between them.
            error = activity.getString(R.string.load_failed) + e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject reply) {
        // error is tested first because reply is null after an exception.
        if (error != null) {
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            ImageViewerActivity.getRetryView(activity).setVisibility(View.VISIBLE);
            return;
        }
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0;background:#000;color:#fff\">");
        JSONArray images = reply.optJSONArray("images");
        // A missing images array leaves an empty black page.
        for (int i = 0; images != null && i < images.length(); i++) {
            JSONObject image = images.optJSONObject(i);
            // DataLoader.getImageUrl builds the image URL with both sizes 0. The title is
            // HTML-escaped, while the URL goes in as returned.
            html.append("<img style=\"width:100%\" src=\"")
                    .append(DataLoader.getImageUrl(activity, image.optString("imageUrl"), 0, 0)).append("\"/><p>")
                    .append(TextUtils.htmlEncode(image.optString("title"))).append("</p>");
        }
        // The base URL lets relative paths in the page resolve against the server.
        ImageViewerActivity.getWebView(activity).loadDataWithBaseURL(AppConfig.getBaseUrl(activity, ""),
                html.append("</body></html>").toString(), "text/html", "utf-8", null);
    }
}
