/*
 * Turns one order object into display strings plus two optional actions; the no-arg constructor
 * makes the placeholder row.
 */
package unnamed;

import org.json.JSONObject;

/** An order in the my-orders list; without orderNo it is the "loading more" row. */
public final class OrderSummary {
    public String orderNo;
    public String title;
    public String total;
    public String status;
    public String time;
    /** Opens the order's detail. */
    public ActionItem action;
    /** Pays the order; null when it is paid. */
    public ActionItem payAction;

    /**
     * Leaves every field null. Only this constructor yields a null orderNo, since parsing turns a
     * missing key into "".
     */
    public OrderSummary() {
    }

    OrderSummary(JSONObject o) {
        orderNo = o.optString("orderNo");
        title = o.optString("title");
        total = o.optString("total");
        status = o.optString("status");
        time = o.optString("time");
        // Each action is null when its key is absent.
        action = o.has("action") ? ActionItem.fromJson(o.optJSONObject("action")) : null;
        payAction = o.has("payAction") ? ActionItem.fromJson(o.optJSONObject("payAction")) : null;
    }
}
