/*
 * Describes one server action as plain public fields. fromJson and listFromJson build items from
 * the server's JSON, and encode writes a subset of the fields back out. copy gives a duplicate
 * that can be changed without touching the original.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One action the server offers: what to open (type) and with which ids and parameters. The JSON
 * keys of the server's reply are the field names.
 */
public class ActionItem implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public int type;
    public int asyncType;
    public int zid;
    public int actionId;
    public int uiControl;
    public int code;
    public int kind;
    public int flag;
    public int iconType;
    /**
     * -1 is both the field default and the fromJson fallback when cacheTime is absent, so both
     * ways of building an item agree.
     */
    public int cacheTime = -1;
    /**
     * String fields start empty, so an item made with new ActionItem() has no null strings.
     */
    public String actionParam = "";
    public String sourceId = "";
    public String pageUrl = "";
    public String title = "";
    public String description = "";
    public String imageUrl = "";
    public String iconUrl = "";
    public String serverCode = "";
    public boolean keepHistory;
    public boolean autoClose;
    public boolean isDefault;

    public ActionItem() {
    }

    /** An action that opens the given address. */
    public ActionItem(WebUrl url) {
        // Type 101 with the address as sourceId; every other field keeps its default.
        this.type = 101;
        this.sourceId = url.url;
    }

    public ActionItem copy() {
        try {
            // Object.clone copies every field. All of them are primitives or immutable Strings, so
            // changing the copy never changes this item.
            return (ActionItem) clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /** The item as the JSON reference the server reads back (ShareTask sends it). */
    public String encode() {
        try {
            // Only type, zid, actionId, sourceId, actionParam and title are written; the other
            // fields are not sent.
            return new JSONObject().put("type", type).put("zid", zid).put("actionId", actionId)
                    .put("sourceId", sourceId).put("actionParam", actionParam).put("title", title).toString();
        } catch (org.json.JSONException e) {
            // put with constant keys and int or String values is not expected to throw, so the
            // checked exception is turned into an error.
            throw new AssertionError(e);
        }
    }

    static ActionItem fromJson(JSONObject o) {
        ActionItem a = new ActionItem();
        a.type = o.optInt("type");
        a.asyncType = o.optInt("asyncType");
        a.zid = o.optInt("zid");
        a.actionId = o.optInt("actionId");
        a.uiControl = o.optInt("uiControl");
        a.code = o.optInt("code");
        a.kind = o.optInt("kind");
        a.flag = o.optInt("flag");
        a.iconType = o.optInt("iconType");
        // Absent keys read as 0, false or an empty string; cacheTime alone falls back to -1.
        a.cacheTime = o.optInt("cacheTime", -1);
        a.actionParam = o.optString("actionParam");
        a.sourceId = o.optString("sourceId");
        a.pageUrl = o.optString("pageUrl");
        a.title = o.optString("title");
        a.description = o.optString("description");
        a.imageUrl = o.optString("imageUrl");
        a.iconUrl = o.optString("iconUrl");
        a.serverCode = o.optString("serverCode");
        a.keepHistory = o.optBoolean("keepHistory");
        a.autoClose = o.optBoolean("autoClose");
        a.isDefault = o.optBoolean("isDefault");
        return a;
    }

    /** The actions of a JSON array; an absent array gives an empty list. */
    static ArrayList<ActionItem> listFromJson(JSONArray array) {
        ArrayList<ActionItem> list = new ArrayList<ActionItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(fromJson(array.optJSONObject(i)));
        }
        return list;
    }
}
