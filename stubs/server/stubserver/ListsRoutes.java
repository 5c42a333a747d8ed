/*
 * Part of the server stand-in (stubs/server): the paged lists of the list screens. A list holds
 * content items or groups (groups may hold items or groups); ItemID picks a group, Sort=desc
 * reverses the order, pages hold the PageSize asked for (10 when none is). Items a user deleted
 * (their type-4 action's id is in the user's "done" log of /action/Do) are left out for that user.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ListsRoutes {
    private static final int DEFAULT_PAGE_SIZE = 10;

    private ListsRoutes() {
    }

    static void register(SiteServer server) {
        Site site = server.site();
        server.route("/list/Items", request -> {
            JSONObject list = site.content().getJSONObject("lists").optJSONObject(request.get("ListID"));
            if (list == null) {
                return SiteServer.reply(false, "没有这个列表：" + request.get("ListID"));
            }
            JSONObject node = request.get("ItemID").isEmpty() ? list : find(list, request.get("ItemID"));
            if (node == null) {
                return SiteServer.reply(false, "没有这个分组：" + request.get("ItemID"));
            }
            int page = request.getInt("Page", 1);
            if (page < 1) {
                return SiteServer.reply(false, "页码错误：" + request.get("Page"));
            }
            Site.User user = site.byLogin(request.get("LoginStr"));
            JSONArray done = user == null ? null : user.data.optJSONArray("done");
            JSONArray items = new JSONArray();
            JSONArray all = node.optJSONArray("items");
            for (int i = 0; all != null && i < all.length(); i++) {
                JSONObject item = new JSONObject(all.getJSONObject(i).toString());
                if (!item.has("actions")) {
                    item.put("actions", list.optJSONArray("itemActions"));
                }
                if (!deleted(item, done)) {
                    items.put(item);
                }
            }
            boolean groups = items.length() == 0;
            if (groups) {
                items = node.optJSONArray("groups") == null ? new JSONArray() : node.getJSONArray("groups");
            }
            boolean desc = request.get("Sort").equals("desc");
            int size = request.getInt("PageSize", 0) <= 0 ? DEFAULT_PAGE_SIZE : request.getInt("PageSize", 0);
            JSONArray slice = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, items.length()); i++) {
                slice.put(items.get(desc ? items.length() - 1 - i : i));
            }
            JSONObject reply = SiteServer.reply(true, "");
            reply.put("header", new JSONObject().put("title", node.optString("title"))
                    .put("actions", list.optJSONArray("tabs") == null ? new JSONArray() : list.getJSONArray("tabs")));
            reply.put(groups ? "imageItems" : "bannerItems", slice);
            return reply.put("pageInfo", new JSONObject().put("pageCount", Math.max(1, (items.length() + size - 1) / size)));
        });
    }

    /** The group of the given id at any depth, or null. */
    private static JSONObject find(JSONObject node, String id) throws JSONException {
        JSONArray groups = node.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject g = groups.getJSONObject(i);
            JSONObject found = id.equals(g.optString("id")) ? g : find(g, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean deleted(JSONObject item, JSONArray done) throws JSONException {
        JSONArray actions = item.optJSONArray("actions");
        for (int i = 0; done != null && actions != null && i < actions.length(); i++) {
            JSONObject a = actions.getJSONObject(i);
            if (a.optInt("type") == 4 && a.optInt("flag") == 1) {
                for (int k = 0; k < done.length(); k++) {
                    if (String.valueOf(a.optInt("actionId")).equals(done.optString(k))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
