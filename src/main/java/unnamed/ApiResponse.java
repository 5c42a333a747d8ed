/*
 * Parses the reply text once; a malformed reply throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reply of the passport calls (login, register, user name change): status and login string. */
final class ApiResponse {
    final HtmlResult status;
    final String loginStr;

    ApiResponse(String reply) throws JSONException {
        JSONObject o = new JSONObject(reply);
        this.status = HtmlResult.of(o);
        // Empty when the reply has no loginStr key.
        this.loginStr = o.optString("loginStr");
    }
}
