/*
 * Line of an order detail, built either empty, with every field null or 0 for the consignee row,
 * or from a JSON object. The price is kept as the server's text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A line of an order's detail; without goodsId it stands for the consignee and order row. */
public final class OrderGoods {
    public String goodsId;
    public String image;
    public String label;
    public String name;
    public String spec;
    public Price price;
    public int quantity;
    /** The row's two buttons; an entry may be null. */
    public List<ActionItem> actions;
    /** Opens the goods; may be null. */
    public ActionItem action;

    /** A price as the server words it. */
    public static final class Price {
        private final String text;

        Price(String text) {
            this.text = text;
        }

        public String getString() {
            return text;
        }
    }

    OrderGoods() {
    }

    OrderGoods(JSONObject o) {
        goodsId = o.optString("goodsId");
        image = o.optString("image");
        // Unlike the other strings, a missing label stays null instead of becoming empty.
        label = o.optString("label", null);
        name = o.optString("name");
        spec = o.optString("spec");
        price = new Price(o.optString("price"));
        quantity = o.optInt("quantity");
        // The action is null when the key is absent.
        action = o.has("action") ? ActionItem.fromJson(o.optJSONObject("action")) : null;
        JSONArray a = o.optJSONArray("actions");
        actions = new ArrayList<ActionItem>();
        for (int i = 0; a != null && i < a.length(); i++) {
            // JSON null entries stay null in place, so positions match the server's: with a null
            // first entry, the second button's action is still at index 1.
            actions.add(a.isNull(i) ? null : ActionItem.fromJson(a.optJSONObject(i)));
        }
    }
}
