/*
 * Serializable pair parsed from a JSON array whose objects carry label and value keys.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One choice of a form field (check box or spinner entry): what it shows and what it sends. The
 * given OptionItem (title, kind) is the option list's entry, another thing.
 */
public final class FieldOption implements Serializable {
    private static final long serialVersionUID = 1L;

    public String label;
    public String value;

    static ArrayList<FieldOption> listFromJson(JSONArray array) {
        ArrayList<FieldOption> list = new ArrayList<FieldOption>();
        // A null array gives an empty list, because the null check sits in the loop condition.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            FieldOption option = new FieldOption();
            // optString yields an empty string for a missing key, so label and value are never
            // null after parsing.
            option.label = o.optString("label");
            option.value = o.optString("value");
            list.add(option);
        }
        return list;
    }
}
