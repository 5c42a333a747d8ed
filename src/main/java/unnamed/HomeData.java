/*
 * Parses the home screen's JSON object into immutable fields for the home screen to read. Nested
 * Banner and Notice objects are built only when their JSON objects exist, so those two fields may
 * be null. Missing strings become empty and lists come from the listFromJson helpers.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

import org.json.JSONObject;

/** What the home screen shows: banner, category grid, group list and the latest notice. */
public final class HomeData {
    public final HtmlResult status;
    public final Banner banner;
    public final ArrayList<ActionItem> categories;
    public final ArrayList<ContentGroup> groups;
    public final boolean hideAccount;
    public final Notice notice;
    /** A site run as a web app: "html" (browser screen) or "phonegap", and its first page. */
    public final String webMode;
    public final String webUrl;

    HomeData(JSONObject o) {
        this.status = HtmlResult.of(o);
        JSONObject b = o.optJSONObject("banner");
        // A missing banner object leaves banner null, so callers must check it before use.
        this.banner = b == null ? null : new Banner(b);
        this.categories = ActionItem.listFromJson(o.optJSONArray("categories"));
        this.groups = ContentGroup.listFromJson(o.optJSONArray("groups"));
        // optBoolean gives false when the key is absent.
        this.hideAccount = o.optBoolean("hideAccount");
        JSONObject n = o.optJSONObject("notice");
        this.notice = n == null ? null : new Notice(n);
        // Both web fields are empty strings when absent.
        this.webMode = o.optString("webMode");
        this.webUrl = o.optString("webUrl");
    }

    /** The picture shown over the home for a while; tapping it runs its first action. */
    public static final class Banner {
        public final String imageUrl;
        public final int backgroundColor;
        public final long delayMillis;
        public final ArrayList<ActionItem> actions;

        Banner(JSONObject o) {
            this.imageUrl = o.optString("imageUrl");
            // Defaults to white when the key is missing. Color.parseColor throws
            // IllegalArgumentException on text it cannot parse, which aborts the whole HomeData
            // constructor.
            this.backgroundColor = Color.parseColor(o.optString("backgroundColor", "#ffffff"));
            // A missing delay defaults to 3000 ms, i.e. 3 seconds.
            this.delayMillis = o.optLong("delayMillis", 3000);
            this.actions = ActionItem.listFromJson(o.optJSONArray("actions"));
        }
    }

    /** A notice of the server, shown once per id. */
    public static final class Notice {
        public final long id;
        public final String date;
        public final String title;
        public final String message;
        public final String url;

        Notice(JSONObject o) {
            // optLong gives 0 when id is absent, so all notices without an id share id 0.
            this.id = o.optLong("id");
            this.date = o.optString("date");
            this.title = o.optString("title");
            this.message = o.optString("message");
            this.url = o.optString("url");
        }
    }
}
