/*
 * Copies five keys out of a JSONObject that is already parsed. opt* turns a missing title, summary
 * or image address into an empty string and a missing count into 0, so the constructor never
 * throws.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** The post an entry quotes: title, summary, picture, agree and comment counts. */
public final class SubEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String title, summary, imageUrl;
    public final int agreeCount, commentCount;

    SubEntry(JSONObject o) {
        title = o.optString("title");
        summary = o.optString("summary");
        imageUrl = o.optString("imageUrl");
        agreeCount = o.optInt("agreeCount");
        commentCount = o.optInt("commentCount");
    }
}
