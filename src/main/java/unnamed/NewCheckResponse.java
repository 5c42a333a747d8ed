/*
 * Parses a reply text into its result status and new-content fields. A reply that is not a JSON
 * object makes the constructor throw JSONException, and missing fields become 0 or an empty
 * string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reply of /content/NewCheck: how many items are newer than the last id, and the newest. */
final class NewCheckResponse {
    final HtmlResult result;
    final String lastId;
    final int newCount;
    final String newContent;
    final int zhuiType;
    final int zhuiId;
    final int scId;
    final int softId;

    NewCheckResponse(String reply) throws JSONException {
        JSONObject o = new JSONObject(reply);
        this.result = HtmlResult.of(o);
        this.lastId = o.optString("lastId");
        this.newCount = o.optInt("newCount");
        this.newContent = o.optString("newContent");
        this.zhuiType = o.optInt("zhuiType");
        this.zhuiId = o.optInt("zhuiId");
        this.scId = o.optInt("scId");
        this.softId = o.optInt("softId");
    }
}
