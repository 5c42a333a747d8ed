/*
 * Holds one form field read from JSON. listFromJson turns the server's field array into
 * ActionField objects in array order, and each field's options are parsed by FieldOption. The
 * constants name the values of the type field.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One field of a server-defined form: the key its value is sent under, its label, its kind (see
 * the constants), its first value, its options, the catalog that fills it and its image.
 */
public final class ActionField implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int LABEL = 0;
    public static final int TEXT = 1;
    /** Text of at most 140 characters, with a counter. */
    public static final int LONG_TEXT = 2;
    public static final int CHECK_BOXES = 3;
    /** A spinner; with a catalogId its options come from the spinner before it. */
    public static final int SPINNER = 4;
    /** An image (sourceId) that opens large when tapped. */
    public static final int IMAGE = 5;
    public static final int PHOTO = 6;
    public static final int ATTACHMENT = 7;

    public String key;
    public String title;
    /**
     * One of the constants above; a missing type reads as 0, which is LABEL.
     */
    public int type;
    public String value;
    public String catalogId;
    public String sourceId;
    public ArrayList<FieldOption> options;

    static ArrayList<ActionField> listFromJson(JSONArray array) {
        ArrayList<ActionField> list = new ArrayList<ActionField>();
        // A null array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            ActionField field = new ActionField();
            field.key = o.optString("key");
            field.title = o.optString("title");
            field.type = o.optInt("type");
            field.value = o.optString("value");
            // Absent string keys become empty strings, so catalogId is empty rather than null for
            // a field without a catalog.
            field.catalogId = o.optString("catalogId");
            field.sourceId = o.optString("sourceId");
            field.options = FieldOption.listFromJson(o.optJSONArray("options"));
            list.add(field);
        }
        return list;
    }
}
