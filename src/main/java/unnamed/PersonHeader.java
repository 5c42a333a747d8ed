/*
 * Parses the person header object into final fields. The three stats are always built, with an
 * empty object used whenever one is missing.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** The head of a person page: avatar, name, badge, texts and three counts that open a list. */
public final class PersonHeader implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String avatarUrl, name, subtitle, description;
    public final boolean marked;
    public final Stat firstStat, secondStat, thirdStat;

    public static final class Stat implements Serializable {
        private static final long serialVersionUID = 1L;
        public final int count;
        public final String label;
        public final ActionItem action;

        Stat(JSONObject o) {
            // A missing stat therefore reads as count 0, label "" and a null action, so click
            // listeners only need to check the action.
            o = o == null ? new JSONObject() : o;
            count = o.optInt("count");
            label = o.optString("label");
            action = ShareInfo.action(o, "action");
        }
    }

    /**
     * o must not be null; missing strings become "" and marked becomes false.
     */
    PersonHeader(JSONObject o) {
        avatarUrl = o.optString("avatarUrl");
        name = o.optString("name");
        subtitle = o.optString("subtitle");
        description = o.optString("description");
        marked = o.optBoolean("marked");
        firstStat = new Stat(o.optJSONObject("firstStat"));
        secondStat = new Stat(o.optJSONObject("secondStat"));
        thirdStat = new Stat(o.optJSONObject("thirdStat"));
    }
}
