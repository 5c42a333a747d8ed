/*
 * Wraps one parsed reply: the status comes from HtmlResult.of and the item from the "item" object.
 */
package unnamed;

import org.json.JSONObject;

/** Reply of /action/Get: one action, or a status saying why there is none. */
final class ActionLoadResult {
    final HtmlResult status;
    final ActionItem item;

    ActionLoadResult(JSONObject reply) {
        this.status = HtmlResult.of(reply);
        JSONObject o = reply.optJSONObject("item");
        // item is null when the reply has no "item" object; the status is read either way.
        this.item = o == null ? null : ActionItem.fromJson(o);
    }
}
