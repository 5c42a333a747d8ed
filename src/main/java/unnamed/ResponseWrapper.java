/*
 * Parses a reply string and keeps only its status; all other keys are ignored.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A reply read for its status only. */
public class ResponseWrapper {
    public final HtmlResult result;

    public ResponseWrapper(String reply) throws JSONException {
        result = HtmlResult.of(new JSONObject(reply));
    }
}
