/*
 * Other reply classes build the status block through of(). A reply without a StatusInfo object
 * gets a default status: success false, empty message and title, no actions, retry allowed.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The status block ("StatusInfo") of every server reply: whether the call succeeded, its message,
 * and the actions the user may take next.
 */
public class HtmlResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean success;
    public String message = "";
    public String title = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    /** No "reload" entry after the actions. */
    public boolean retryDisabled;

    public HtmlResult() {
    }

    /** Parses the text of a "StatusInfo" block. */
    public HtmlResult(String statusInfo) throws JSONException {
        this(new JSONObject(statusInfo));
    }

    /**
     * The opt getters turn missing keys into false or empty text instead of throwing. Only the
     * String constructor can throw, when its text is not a JSON object.
     */
    HtmlResult(JSONObject o) {
        this.success = o.optBoolean("success");
        this.message = o.optString("message");
        this.title = o.optString("title");
        // A missing actions key passes null to ActionItem.listFromJson.
        this.actions = ActionItem.listFromJson(o.optJSONArray("actions"));
        this.retryDisabled = o.optBoolean("retryDisabled");
    }

    /** The status block of a whole reply. */
    static HtmlResult of(JSONObject reply) {
        JSONObject status = reply.optJSONObject("StatusInfo");
        return status == null ? new HtmlResult() : new HtmlResult(status);
    }
}
