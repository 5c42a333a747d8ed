/*
 * Parses one reply of the comments service into a status, the comments in reply order and the page
 * count.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A page of comments: status, the comments and the page count. */
public final class CommentResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public final HtmlResult result;
    public final ArrayList<Comment> comments = new ArrayList<Comment>();
    public final int pageCount;

    public static final class Comment implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String name, time, text;

        Comment(JSONObject o) {
            name = o.optString("name");
            time = o.optString("time");
            text = o.optString("text");
        }
    }

    CommentResult(JSONObject o) {
        result = HtmlResult.of(o);
        JSONArray a = o.optJSONArray("comments");
        // A missing comments array leaves the list empty. Each element becomes a Comment, whose
        // missing fields read as "".
        for (int i = 0; a != null && i < a.length(); i++) {
            comments.add(new Comment(a.optJSONObject(i)));
        }
        // A missing pageCount reads as 0.
        pageCount = o.optInt("pageCount");
    }
}
