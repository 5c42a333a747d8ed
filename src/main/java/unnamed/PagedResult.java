/*
 * Holds one page's status and paging info, and the constructor leaves items empty. objects()
 * separately pulls the raw "items" objects out of the same reply.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One page of a list from the server: its status, its items and the paging. */
public final class PagedResult {
    public final HtmlResult state;
    public final ArrayList items = new ArrayList();
    public final Paging paging = new Paging();

    public static final class Paging {
        public int pageCount;
        public int pageSize;
    }

    PagedResult(JSONObject o) {
        state = HtmlResult.of(o);
        JSONObject p = o.optJSONObject("paging");
        // Without paging data the page counts as one page of size 0; for example,
        // {"paging":{"pageSize":20}} gives pageCount 1 and pageSize 20.
        paging.pageCount = p == null ? 1 : p.optInt("pageCount", 1);
        paging.pageSize = p == null ? 0 : p.optInt("pageSize");
    }

    /** The JSON objects of the "items" array. */
    static ArrayList<JSONObject> objects(JSONObject o) {
        ArrayList<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray a = o.optJSONArray("items");
        for (int i = 0; a != null && i < a.length(); i++) {
            // A non-object element is added as null, so positions stay aligned with the array.
            list.add(a.optJSONObject(i));
        }
        return list;
    }
}
