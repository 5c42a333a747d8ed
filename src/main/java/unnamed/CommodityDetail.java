/*
 * Parses a goods page reply into its goods, shop, extra and brand parts, the thumbs list and the
 * page's share action. Each part's constructor reads its own JSON object through part(), which
 * supplies an empty object when the key is absent. Because of that, the goods, shop, extra and
 * brand fields are set even for an empty reply, and every missing value inside them reads as its
 * opt default. The Button fields are the exception and stay null when their object is absent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A goods page: the goods, its shop, an extra button, its brand and related thumbs. */
public final class CommodityDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    public final Goods goods;
    public final Shop shop;
    public final Extra extra;
    public final Brand brand;
    public final ArrayList<ThumbItem> thumbs = new ArrayList<ThumbItem>();

    /** A buy or extra button: shown, greyed, its label and background style 0, 1 or 2. */
    public static final class Button implements Serializable {
        private static final long serialVersionUID = 1L;
        public final boolean visible, disabled;
        public final String label;
        public final int style;

        Button(JSONObject o) {
            // visible defaults to true, so a button object without that key is shown. disabled and
            // style default to false and 0.
            visible = o.optBoolean("visible", true);
            disabled = o.optBoolean("disabled");
            label = o.optString("label");
            style = o.optInt("style");
        }

        /**
         * A missing button object gives null, so callers must test a Goods or Extra button before
         * using it.
         */
        static Button of(JSONObject o) {
            return o == null ? null : new Button(o);
        }
    }

    public static final class Goods implements Serializable {
        private static final long serialVersionUID = 1L;
        public final ActionItem action;
        public final String[] pictures;
        public final String title, price, promotion, originalPrice, discount, sales, note;
        public final Button button;

        Goods(JSONObject o) {
            action = ShareInfo.action(o, "action");
            JSONArray p = o.optJSONArray("pictures");
            // At least one slot is always kept. A missing or empty pictures array gives a single
            // "" entry, so index 0 exists; three pictures give three entries.
            pictures = new String[p == null || p.length() == 0 ? 1 : p.length()];
            for (int i = 0; i < pictures.length; i++) {
                pictures[i] = p == null ? "" : p.optString(i);
            }
            title = o.optString("title");
            price = o.optString("price");
            promotion = o.optString("promotion");
            originalPrice = o.optString("originalPrice");
            discount = o.optString("discount");
            sales = o.optString("sales");
            note = o.optString("note");
            button = Button.of(o.optJSONObject("button"));
        }
    }

    public static final class Shop implements Serializable {
        private static final long serialVersionUID = 1L;
        public final ActionItem action;
        public final String name, description, note;

        Shop(JSONObject o) {
            action = ShareInfo.action(o, "action");
            name = o.optString("name");
            description = o.optString("description");
            note = o.optString("note");
        }
    }

    public static final class Extra implements Serializable {
        private static final long serialVersionUID = 1L;
        public final ActionItem action;
        public final Button button;

        Extra(JSONObject o) {
            action = ShareInfo.action(o, "action");
            button = Button.of(o.optJSONObject("button"));
        }
    }

    public static final class Brand implements Serializable {
        private static final long serialVersionUID = 1L;
        public final ActionItem action;
        public final String name, imageUrl, icon;

        Brand(JSONObject o) {
            action = ShareInfo.action(o, "action");
            name = o.optString("name");
            imageUrl = o.optString("imageUrl");
            icon = o.optString("icon");
        }
    }

    /** The share action of the page. */
    public final ActionItem shareAction;

    CommodityDetail(JSONObject o) {
        goods = new Goods(part(o, "goods"));
        shop = new Shop(part(o, "shop"));
        extra = new Extra(part(o, "extra"));
        brand = new Brand(part(o, "brand"));
        JSONArray t = o.optJSONArray("thumbs");
        // Missing thumbs leave the list empty; each element becomes a ThumbItem, in reply order.
        for (int i = 0; t != null && i < t.length(); i++) {
            thumbs.add(new ThumbItem(t.optJSONObject(i)));
        }
        // Read from the top level of the reply, not from one of the parts.
        shareAction = ShareInfo.action(o, "shareAction");
    }

    /**
     * Never returns null. An absent key, or a value that is not an object, gives a new empty
     * JSONObject, on which every opt read returns its default.
     */
    private static JSONObject part(JSONObject o, String key) {
        JSONObject p = o.optJSONObject(key);
        return p == null ? new JSONObject() : p;
    }
}
