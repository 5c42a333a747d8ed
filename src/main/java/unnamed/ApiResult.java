/*
 * Parses the reply text and keeps only its status; malformed text throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reply of an action run on the server (type 4): its status and the actions that follow. */
final class ApiResult {
    final HtmlResult status;

    ApiResult(String reply) throws JSONException {
        this.status = HtmlResult.of(new JSONObject(reply));
    }
}
