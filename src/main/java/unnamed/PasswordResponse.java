/*
 * Parses the reply string into its status; text that is not a JSON object throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reply of /passport/UserPswEdit: its status. */
final class PasswordResponse {
    final HtmlResult result;

    PasswordResponse(String reply) throws JSONException {
        this.result = HtmlResult.of(new JSONObject(reply));
    }
}
