/*
 * Parses a pay reply string into its status, payData and signKey. Missing strings become "", and
 * text that is not JSON throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The pay data the server gives for an order or an action: the order string and its sign key. */
public final class PayInfo {
    public HtmlResult status;
    public String payData;
    public String signKey;

    public PayInfo(String reply) throws JSONException {
        JSONObject o = new JSONObject(reply);
        status = HtmlResult.of(o);
        payData = o.optString("payData");
        signKey = o.optString("signKey");
    }
}
