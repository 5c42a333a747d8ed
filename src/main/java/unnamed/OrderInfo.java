/*
 * Reads an order-confirm reply into public fields in one pass: status, action, receiver, identity,
 * shops, item, money and delivery. Every key is optional. Missing strings become empty, missing
 * numbers zero and missing objects null. The exceptions are the action, which falls back to one
 * parsed from an empty object, and the currency, which falls back to "¥".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What an order screen shows before it is submitted, for one item (WsOrderConfirm) or for the
 * cart (WsShopCart): the goods, the shops, the receiver and the order's identity.
 */
public class OrderInfo {
    public HtmlResult status;
    /** The order's own action (shown as a button when it has a title). */
    public ActionItem action;
    /** The chosen receiver's address; null while there is none. */
    public String address;
    /** The receiver on file that the screen starts with (the default one), or null. */
    public ReceiverInfo defaultReceiver;
    /** Whether the user has receivers on file. */
    public boolean hasReceiver;
    /** Issued with the screen; a submit must carry it, once. */
    public String orderIdentity;
    public List<OrderShop> shops = new ArrayList<OrderShop>();
    public BuyItem item;
    public double discount;
    public double postage;
    /** The delivery choice: first = its name, second = the value sent. */
    public StringPair deliver = new StringPair(null);
    public String currency;
    public ArrayList<CartItem> lines;

    OrderInfo(JSONObject reply) {
        status = HtmlResult.of(reply);
        // A missing "action" is replaced by an empty object, so ActionItem.fromJson always gets an
        // object to parse.
        action = ActionItem.fromJson(reply.optJSONObject("action") == null ? new JSONObject()
                : reply.optJSONObject("action"));
        JSONObject r = reply.optJSONObject("defaultReceiver");
        defaultReceiver = r == null ? null : ReceiverInfo.fromJson(r);
        // The address comes from the parsed default receiver, so it is null exactly when the reply
        // has no "defaultReceiver" object.
        address = r == null ? null : defaultReceiver.fullAddress;
        hasReceiver = reply.optBoolean("hasReceiver");
        orderIdentity = reply.optString("orderIdentity");
        JSONArray list = reply.optJSONArray("shops");
        // A missing "shops" array leaves the list empty; shops keep the server's order.
        for (int i = 0; list != null && i < list.length(); i++) {
            shops.add(OrderShop.fromJson(list.optJSONObject(i)));
        }
        // Null whenever the reply has no "item" key.
        item = reply.has("item") ? BuyItem.fromJson(reply.optJSONObject("item")) : null;
        // Both default to 0 when the key is absent; for example, a reply without "postage" gives
        // 0.0.
        discount = reply.optDouble("discount", 0);
        postage = reply.optDouble("postage", 0);
        deliver.first = reply.optString("deliverName");
        deliver.second = reply.optString("deliver");
        currency = reply.optString("currency", "¥");
        lines = CartItem.listFromJson(reply.optJSONArray("lines"));
    }
}
