/*
 * Serializable description of a module page block. listFromJson builds one config per array
 * element, in array order, and each block's items come from ContentItem.listFromJson.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One block of a native module page: what it is (kind: articles, images, texts, gallery,
 * slides, search, view), its items and how they look.
 */
public final class ModuleConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public String kind = "";
    public String title = "";
    public ArrayList<ContentItem> items = new ArrayList<ContentItem>();
    /** Image cells: 0/1 title under the image, 2 image only. */
    public int style;
    /** Layout resource of a "view" block. */
    public String layoutName = "";
    public int colorStyle;
    public int columns;
    public int gravity;
    public int imageSize;
    public int layoutType;
    public int showSeparator;
    public int textColor = 0xff212121;
    public int selectedTextColor = 0xffffffff;
    public boolean hideTitle;
    /** Search address with "{zhuiword}" where the typed word goes. */
    public String urlTemplate = "";

    static ArrayList<ModuleConfig> listFromJson(JSONArray array) {
        ArrayList<ModuleConfig> list = new ArrayList<ModuleConfig>();
        // A null array gives an empty list rather than failing.
        for (int i = 0; array != null && i < array.length(); i++) {
            // Each element is expected to be a JSON object, because optJSONObject returns null for
            // anything else.
            JSONObject o = array.optJSONObject(i);
            ModuleConfig m = new ModuleConfig();
            m.kind = o.optString("kind");
            m.title = o.optString("title");
            m.items = ContentItem.listFromJson(o.optJSONArray("items"));
            // A missing style reads as 0, which puts the title under the image.
            m.style = o.optInt("style");
            m.layoutName = o.optString("layoutName");
            m.colorStyle = o.optInt("colorStyle");
            m.columns = o.optInt("columns");
            m.gravity = o.optInt("gravity");
            m.imageSize = o.optInt("imageSize");
            m.layoutType = o.optInt("layoutType");
            m.showSeparator = o.optInt("showSeparator");
            // Colours are read as longs so an unsigned 32-bit value fits: 4294967295 casts to int
            // -1, which is 0xffffffff. The default is masked to its unsigned long form for the
            // same reason, so a missing key keeps 0xff212121.
            m.textColor = (int) o.optLong("textColor", m.textColor & 0xffffffffL);
            m.selectedTextColor = (int) o.optLong("selectedTextColor", m.selectedTextColor & 0xffffffffL);
            m.hideTitle = o.optBoolean("hideTitle");
            m.urlTemplate = o.optString("urlTemplate");
            list.add(m);
        }
        return list;
    }
}
