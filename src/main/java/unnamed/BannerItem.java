/*
 * Builds a list item either from JSON or from a bare label. The nested Layout, Product and Detail
 * classes hold the gallery card and the map data. defaultAction picks the action marked default.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** A content item of a list (an article, an album, a shop): image, texts, actions, map data. */
public class BannerItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** How a gallery shows the item: type 1 is the product card. */
    public static final class Layout implements Serializable {
        private static final long serialVersionUID = 1L;
        public int type;
        public final Product product = new Product();
    }

    public static final class Product implements Serializable {
        private static final long serialVersionUID = 1L;
        public String imageUrl = "";
        public String title = "";
        public String price = "";
        public String oldPrice = "";
    }

    public static final class Detail implements Serializable {
        private static final long serialVersionUID = 1L;
        public MapItem mapItem = new MapItem();
    }

    /**
     * Strings start empty, so an item built from a label alone has no null texts.
     */
    public String imageUrl = "";
    public String title = "";
    public String subtitle = "";
    public String sourceId = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    /**
     * Null unless the JSON has a layout object. When layout has no product, the product keeps its
     * empty strings.
     */
    public Layout layout;
    /**
     * Always present; its mapItem stays a fresh MapItem unless the JSON has a mapItem object.
     */
    public final Detail detail = new Detail();

    /** A placeholder row showing the label. */
    BannerItem(String label) {
        this.title = label;
    }

    BannerItem(JSONObject o) {
        imageUrl = o.optString("imageUrl");
        title = o.optString("title");
        subtitle = o.optString("subtitle");
        sourceId = o.optString("sourceId");
        // A missing actions array gives an empty list, so in both constructors actions is never
        // null.
        actions = ActionItem.listFromJson(o.optJSONArray("actions"));
        JSONObject l = o.optJSONObject("layout");
        if (l != null) {
            layout = new Layout();
            layout.type = l.optInt("type");
            JSONObject p = l.optJSONObject("product");
            if (p != null) {
                layout.product.imageUrl = p.optString("imageUrl");
                layout.product.title = p.optString("title");
                layout.product.price = p.optString("price");
                layout.product.oldPrice = p.optString("oldPrice");
            }
        }
        JSONObject m = o.optJSONObject("mapItem");
        if (m != null) {
            detail.mapItem = new MapItem(m);
        }
    }

    /** The first action marked default, else the first one; null without actions. */
    public ActionItem defaultAction() {
        // Example: [A, B default, C default] gives B, the first default; [A, C] gives A; an empty
        // list gives null.
        for (ActionItem a : actions) {
            if (a.isDefault) {
                return a;
            }
        }
        return actions.isEmpty() ? null : actions.get(0);
    }
}
