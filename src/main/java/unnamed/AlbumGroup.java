/*
 * Reads one album from JSON: its name and its image URLs in array order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One album of a shop: its name and a list of its id (first) and its pictures. */
public final class AlbumGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String name;
    public final ArrayList<String> imageUrls = new ArrayList<String>();

    AlbumGroup(JSONObject o) {
        name = o.optString("name");
        JSONArray a = o.optJSONArray("imageUrls");
        // A missing array leaves imageUrls empty. Entries are read with optString, so non-string
        // entries are turned into text.
        for (int i = 0; a != null && i < a.length(); i++) {
            imageUrls.add(a.optString(i));
        }
    }
}
