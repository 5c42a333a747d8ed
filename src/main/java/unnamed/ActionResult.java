/*
 * Parses the reply text into a status and a list of FieldOption entries.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Reply of /action/Catalog: its status and the options of the spinner it refills. */
final class ActionResult {
    final HtmlResult result;
    final ArrayList<FieldOption> options;

    ActionResult(String reply) throws JSONException {
        // Malformed reply text throws JSONException to the caller; nothing is caught here.
        JSONObject o = new JSONObject(reply);
        this.result = HtmlResult.of(o);
        this.options = FieldOption.listFromJson(o.optJSONArray("options"));
    }
}
