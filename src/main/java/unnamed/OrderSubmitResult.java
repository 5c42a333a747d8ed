/*
 * Parses the submit reply string into final fields. A reply that is not a JSON object makes the
 * constructor throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to submitting an order: the status, whether anything is to pay, and the order's trade
 * id (one item) or the orders' ids (cart, comma-separated).
 */
public class OrderSubmitResult {
    public final HtmlResult status;
    public final boolean needPay;
    public final long tradeId;
    public final String tids;

    public OrderSubmitResult(String reply) throws JSONException {
        JSONObject o = new JSONObject(reply);
        status = HtmlResult.of(o);
        needPay = o.optBoolean("needPay");
        // Absent keys give tradeId 0 and tids "", never null.
        tradeId = o.optLong("tradeId");
        tids = o.optString("tids");
    }
}
