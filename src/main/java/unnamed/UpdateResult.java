/*
 * Parses the update reply in the constructor. HtmlResult.of reads the status, and the version,
 * description and download address default to empty strings when absent. Malformed JSON throws
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reply of /utility/Update: success means a newer version exists. */
final class UpdateResult {
    final HtmlResult status;
    final String latestVersion;
    final String description;
    final String downloadUrl;

    UpdateResult(String reply) throws JSONException {
        JSONObject o = new JSONObject(reply);
        this.status = HtmlResult.of(o);
        this.latestVersion = o.optString("latestVersion");
        this.description = o.optString("description");
        this.downloadUrl = o.optString("downloadUrl");
    }
}
