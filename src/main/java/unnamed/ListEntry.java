/*
 * Built from one JSON entry object. Missing text fields become empty. subEntry stays null without
 * a subEntry object, and action comes from ShareInfo.action under the action key.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** One entry of a person page: who, what, when, a picture or a quoted sub-entry, its action. */
public final class ListEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * All fields are final, so an entry cannot change after parsing.
     */
    public final String avatarUrl, name, description, imageUrl, time;
    public final SubEntry subEntry;
    public final ActionItem action;

    ListEntry(JSONObject o) {
        avatarUrl = o.optString("avatarUrl");
        name = o.optString("name");
        description = o.optString("description");
        imageUrl = o.optString("imageUrl");
        time = o.optString("time");
        JSONObject s = o.optJSONObject("subEntry");
        subEntry = s == null ? null : new SubEntry(s);
        action = ShareInfo.action(o, "action");
    }
}
