/*
 * Maps one JSON object to a button holding its text, its active flag and the action read under the
 * "action" key.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A button of a person page: its text, whether it is active, and its action. */
public final class ActionButton implements Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public boolean active;
    public ActionItem action;

    static ActionButton of(JSONObject o) {
        // A missing object yields no button rather than an empty one.
        if (o == null) {
            return null;
        }
        ActionButton b = new ActionButton();
        // Absent keys give an empty text and false.
        b.text = o.optString("text");
        b.active = o.optBoolean("active");
        b.action = ShareInfo.action(o, "action");
        return b;
    }
}
