/*
 * Builds a shop from one JSON object; any missing key leaves its field at 0 or the empty string.
 */
package unnamed;

import org.json.JSONObject;

/** A shop of an order: who sells (userId, for the chat) and who is paid (payUserId). */
public class OrderShop {
    public int id;
    public String name;
    public long userId;
    public long payUserId;

    /**
     * o must not be null.
     */
    static OrderShop fromJson(JSONObject o) {
        OrderShop s = new OrderShop();
        s.id = o.optInt("id");
        s.name = o.optString("name");
        s.userId = o.optLong("userId");
        s.payUserId = o.optLong("payUserId");
        return s;
    }
}
