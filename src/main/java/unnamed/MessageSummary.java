/*
 * Plain data holder filled from one JSON object; every missing key leaves its default of 0, false
 * or an empty string from optString.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A conversation in the recent-messages list (the other user, the last text, unread count), or a
 * message of a chat's history (its sender); userId 0 is the "load more" row.
 */
public final class MessageSummary {
    public long userId;
    public String name;
    public String content;
    public String avatar;
    public String time;
    public int unreadCount;
    /** A message the user sent himself (history only). */
    public boolean mine;

    public MessageSummary() {
    }

    MessageSummary(JSONObject o) {
        // A missing or non-numeric userId reads as 0, which is the value that marks the "load
        // more" row.
        userId = o.optLong("userId");
        name = o.optString("name");
        content = o.optString("content");
        avatar = o.optString("avatar");
        time = o.optString("time");
        unreadCount = o.optInt("unreadCount");
        mine = o.optBoolean("mine");
    }
}
