/*
 * Parses the auto-register reply into its status and three strings, each "" when its key is
 * absent. Text that is not JSON throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reply of /passport/UserRegAuto: the new account and its login string. */
final class RegisterResponse {
    final HtmlResult status;
    final String loginString;
    final String username;
    final String password;

    RegisterResponse(String reply) throws JSONException {
        JSONObject o = new JSONObject(reply);
        this.status = HtmlResult.of(o);
        this.loginString = o.optString("loginString");
        this.username = o.optString("username");
        this.password = o.optString("password");
    }
}
