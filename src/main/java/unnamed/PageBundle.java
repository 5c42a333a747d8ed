/*
 * Splits a person-page object into a Detail (the header and two buttons) and a SectionInfo. Each
 * part is null when its key is missing. entries() is the shared helper that turns a JSON array
 * into list entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A person page: the person (header and two buttons) and a section of entries. */
public final class PageBundle implements Serializable {
    private static final long serialVersionUID = 1L;

    public final Detail detail;
    public final SectionInfo section;

    /**
     * Serialized along with the bundle, so every object it holds must be serializable too.
     */
    public static final class Detail implements Serializable {
        private static final long serialVersionUID = 1L;
        public PersonHeader header;
        public ActionButton primaryButton;
        public ActionButton secondaryButton;
    }

    PageBundle(JSONObject o) {
        detail = new Detail();
        JSONObject h = o.optJSONObject("header");
        detail.header = h == null ? null : new PersonHeader(h);
        detail.primaryButton = ActionButton.of(o.optJSONObject("primaryButton"));
        detail.secondaryButton = ActionButton.of(o.optJSONObject("secondaryButton"));
        JSONObject s = o.optJSONObject("section");
        section = s == null ? null : new SectionInfo(s);
    }

    /**
     * A null array gives an empty list, never null; each element becomes one ListEntry, in order.
     */
    static ArrayList<ListEntry> entries(JSONArray array) {
        ArrayList<ListEntry> list = new ArrayList<ListEntry>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new ListEntry(array.optJSONObject(i)));
        }
        return list;
    }
}
