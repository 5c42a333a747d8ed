/*
 * Module page items with texts, an image address, actions and an optional nested style.
 * listFromJson builds one item per array element, in order. The style nests style, then detail,
 * then extra, and each level is filled or built only when its JSON object is present.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One item of a module page: texts, an image and its actions. */
public final class ContentItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The texts start as "", so an item built outside listFromJson also reads as empty rather than
     * null.
     */
    public String title = "";
    public String subtitle = "";
    public String footer = "";
    public String imageUrl = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    /**
     * style is created with every item. detail and extra stay null unless the reply carries them,
     * so readers must test each level.
     */
    public Style style = new Style();

    /** How the item shows: kind 2 is image-and-text, whose picture may come from its detail. */
    public static final class Style implements Serializable {
        private static final long serialVersionUID = 1L;
        public int kind;
        public Detail detail;
    }

    /** The item's detail: a text (or picture address) and an extra with an address. */
    public static final class Detail implements Serializable {
        private static final long serialVersionUID = 1L;
        public String text = "";
        public Extra extra;
    }

    public static final class Extra implements Serializable {
        private static final long serialVersionUID = 1L;
        public String url = "";
    }

    static ArrayList<ContentItem> listFromJson(JSONArray array) {
        ArrayList<ContentItem> list = new ArrayList<ContentItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            ContentItem c = new ContentItem();
            c.title = o.optString("title");
            c.subtitle = o.optString("subtitle");
            c.footer = o.optString("footer");
            c.imageUrl = o.optString("imageUrl");
            c.actions = ActionItem.listFromJson(o.optJSONArray("actions"));
            JSONObject s = o.optJSONObject("style");
            // Without a style object, kind stays 0 and detail stays null. For example,
            // {"style":{"kind":2}} gives kind 2 and no detail.
            if (s != null) {
                c.style.kind = s.optInt("kind");
                JSONObject d = s.optJSONObject("detail");
                if (d != null) {
                    c.style.detail = new Detail();
                    c.style.detail.text = d.optString("text");
                    JSONObject e = d.optJSONObject("extra");
                    if (e != null) {
                        c.style.detail.extra = new Extra();
                        c.style.detail.extra.url = e.optString("url");
                    }
                }
            }
            list.add(c);
        }
        return list;
    }
}
