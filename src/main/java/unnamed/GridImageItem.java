/*
 * Serializable group entry with empty-string defaults, built either from a JSON object or as a
 * title-only placeholder.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** A group of a list (a category, a district): tapping it filters the list by its id. */
public class GridImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id = "";
    public String imageUrl = "";
    public String iconUrl = "";
    public String title = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    /** A placeholder row showing the label. */
    GridImageItem(String label) {
        // The other fields keep their empty defaults, so a placeholder holds no null fields.
        this.title = label;
    }

    GridImageItem(JSONObject o) {
        // optString turns missing keys into empty strings; actions come from
        // ActionItem.listFromJson, even when the array is absent.
        id = o.optString("id");
        imageUrl = o.optString("imageUrl");
        iconUrl = o.optString("iconUrl");
        title = o.optString("title");
        actions = ActionItem.listFromJson(o.optJSONArray("actions"));
    }
}
