/*
 * Built from one JSON object by fromJson; the itemId and skuId values are read as longs.
 */
package unnamed;

import org.json.JSONObject;

/** The goods of a one-item order: price (label = currency, value = number), stock, count. */
public class BuyItem {
    public long itemId;
    public long skuId;
    public String title;
    public String spec;
    public TextPair price = new TextPair(null);
    public int stock;
    public int buyCount;

    static BuyItem fromJson(JSONObject o) {
        BuyItem b = new BuyItem();
        b.itemId = o.optLong("itemId");
        b.skuId = o.optLong("skuId");
        b.title = o.optString("title");
        b.spec = o.optString("spec");
        b.price.label = o.optString("currency");
        // Example: {"price":"9.90"} with no buyCount gives price "9.90", buyCount 1 and stock 0;
        // with no price at all the value is "0".
        b.price.value = o.optString("price", "0");
        b.stock = o.optInt("stock");
        b.buyCount = o.optInt("buyCount", 1);
        return b;
    }
}
