/*
 * Reads the status and every receiver object of the reply into a list kept in server order; a
 * missing array gives an empty list, never null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The user's receiver addresses, as the receiver list screen (type 210) shows them. */
public class ReceiverListResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public final HtmlResult status;
    public final ArrayList<ReceiverInfo> receivers = new ArrayList<ReceiverInfo>();

    ReceiverListResult(JSONObject reply) {
        status = HtmlResult.of(reply);
        JSONArray list = reply.optJSONArray("receivers");
        for (int i = 0; list != null && i < list.length(); i++) {
            // Each element must be a JSON object, since fromJson reads from whatever it gets.
            receivers.add(ReceiverInfo.fromJson(list.optJSONObject(i)));
        }
    }
}
