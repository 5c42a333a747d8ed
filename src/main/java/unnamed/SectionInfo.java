/*
 * entries is never null, since PageBundle.entries returns an empty list for a missing array;
 * moreAction is null when its key is absent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** A person page's list of entries and the action that shows more of them. */
public final class SectionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<ListEntry> entries;
    public final ActionItem moreAction;

    SectionInfo(JSONObject o) {
        entries = PageBundle.entries(o.optJSONArray("entries"));
        moreAction = ShareInfo.action(o, "moreAction");
    }
}
