/*
 * Throws an Exception carrying the status message when status.success is false, so picId is set
 * only on success. A missing picId reads as 0.
 */
package unnamed;

import org.json.JSONObject;

/** A picture the server took: its id. A refused upload throws. */
public final class UploadHandle {
    public final int picId;

    public UploadHandle(String reply) throws Exception {
        JSONObject o = new JSONObject(reply);
        HtmlResult status = HtmlResult.of(o);
        if (!status.success) {
            throw new Exception(status.message);
        }
        picId = o.optInt("picId");
    }
}
