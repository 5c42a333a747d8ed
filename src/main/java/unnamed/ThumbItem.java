/*
 * Built from a JSONObject that is already parsed. The picture address and caption default to empty
 * strings, and ShareInfo.action reads the action under the "action" key.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A related item under a goods page: picture, caption and the action that opens it. */
public final class ThumbItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String imageUrl, text;
    public final ActionItem action;

    ThumbItem(JSONObject o) {
        imageUrl = o.optString("imageUrl");
        text = o.optString("text");
        action = ShareInfo.action(o, "action");
    }
}
