/*
 * Parses one JSON reply in the constructor: HtmlResult.of reads the status from the same object,
 * and every other key is taken with opt*, so an absent key gives 0 or an empty string instead of
 * an error. Only malformed text throws JSONException. Because the class is Serializable, its
 * ActionField and ActionItem elements must be serializable too, or serializing a form fails.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server-defined form (the ActionView's data): its status, title, layout state (0: input
 * fields and a button per action; otherwise the fields read only and the first action), fields,
 * actions and the address it reloads from. The share screen gets one back ("ApiFormShowList").
 */
public final class ShareResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public final HtmlResult status;
    public final int state;
    public final String title;
    public final String url;
    public final ArrayList<ActionField> fields;
    public final ArrayList<ActionItem> actions;

    public ShareResult(String reply) throws JSONException {
        JSONObject o = new JSONObject(reply);
        this.status = HtmlResult.of(o);
        this.state = o.optInt("state");
        this.title = o.optString("title");
        this.url = o.optString("url");
        this.fields = ActionField.listFromJson(o.optJSONArray("fields"));
        this.actions = ActionItem.listFromJson(o.optJSONArray("actions"));
    }
}
