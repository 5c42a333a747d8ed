/*
 * Parses a page reply into public fields, and missing strings read as "". The person data and
 * goods detail are built only when their keys exist and stay null otherwise. action() is the
 * shared null-returning reader for optional action objects.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A loaded page (article, goods, Weibo post or person page): its status, title, address and
 * actions, and what the page shows: the HTML, a person's data or a goods detail.
 */
public final class ShareInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public HtmlResult result;
    public String title;
    public String url;
    public ArrayList<ActionItem> actions;
    /** The page's HTML (articles, Weibo posts). */
    public String content;
    /** A person page's data. */
    public PageBundle detailData;
    /** A goods page's data. */
    public CommodityDetail detail;

    ShareInfo(JSONObject o) {
        result = HtmlResult.of(o);
        title = o.optString("title");
        url = o.optString("url");
        actions = ActionItem.listFromJson(o.optJSONArray("actions"));
        content = o.optString("content");
        detailData = o.has("detailData") ? new PageBundle(o.optJSONObject("detailData")) : null;
        detail = o.has("detail") ? new CommodityDetail(o.optJSONObject("detail")) : null;
    }

    /** The action of key in o, or null. */
    static ActionItem action(JSONObject o, String key) {
        // Returns null when the key is missing or its value is not an object, so callers check for
        // null.
        JSONObject a = o.optJSONObject(key);
        return a == null ? null : ActionItem.fromJson(a);
    }
}
