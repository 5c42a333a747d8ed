package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A module page as the server sends it (travels as the "ModulePage" extra). */
public final class LoadResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public final HtmlResult status;
    public final String html;
    public final int backgroundColor;
    public final String imageUrl;

    LoadResult(JSONObject o) {
        this.status = HtmlResult.of(o);
        this.html = o.optString("html");
        this.backgroundColor = o.optInt("backgroundColor", 0xffffffff);
        this.imageUrl = o.optString("imageUrl");
    }
}
