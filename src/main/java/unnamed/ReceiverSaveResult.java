/*
 * Parses the add-receiver reply string. receiverId is 0 when absent, and text that is not JSON
 * throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The reply to adding a receiver: its status and the new receiver's id. */
public class ReceiverSaveResult {
    public final HtmlResult status;
    public final int receiverId;

    public ReceiverSaveResult(String reply) throws JSONException {
        JSONObject o = new JSONObject(reply);
        status = HtmlResult.of(o);
        receiverId = o.optInt("receiverId");
    }
}
