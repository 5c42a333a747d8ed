/*
 * Parses a JSON array into home-list groups, in order. Each group gets its title and the actions
 * parsed by ActionItem.listFromJson.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A group of the home list: a title and the actions behind it. */
public final class ContentGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public ArrayList<ActionItem> actions;

    static ArrayList<ContentGroup> listFromJson(JSONArray array) {
        ArrayList<ContentGroup> list = new ArrayList<ContentGroup>();
        // A null array gives an empty list, and a missing title reads as "".
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            ContentGroup g = new ContentGroup();
            g.title = o.optString("title");
            g.actions = ActionItem.listFromJson(o.optJSONArray("actions"));
            list.add(g);
        }
        return list;
    }
}
