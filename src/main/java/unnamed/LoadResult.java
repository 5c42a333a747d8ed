/*
 * Immutable after parsing. Each field comes from the JSON object with opt defaults, status comes
 * through HtmlResult.of, and the three lists come from their listFromJson helpers.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** A module page as the server sends it (travels as the "ModulePage" extra). */
public final class LoadResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public final HtmlResult status;
    public final String title;
    public final String html;
    public final int backgroundColor;
    public final String imageUrl;
    /** The blocks of a native page, top to bottom. */
    public final ArrayList<ModuleConfig> modules;
    /** The entries of the page's menu bar. */
    public final ArrayList<ActionItem> menu;
    /** Further tabs of the page's screen (the page itself is the first). */
    public final ArrayList<ActionItem> tabs;

    LoadResult(JSONObject o) {
        this.status = HtmlResult.of(o);
        this.title = o.optString("title");
        this.html = o.optString("html");
        // Read as a long and then cast, so an unsigned ARGB value such as 4278190080 (0xff000000)
        // keeps its bits. The default is opaque white.
        this.backgroundColor = (int) o.optLong("backgroundColor", 0xffffffffL);
        this.imageUrl = o.optString("imageUrl");
        this.modules = ModuleConfig.listFromJson(o.optJSONArray("modules"));
        this.menu = ActionItem.listFromJson(o.optJSONArray("menu"));
        this.tabs = ActionItem.listFromJson(o.optJSONArray("tabs"));
    }
}
