/*
 * Part of the server stand-in (stubs/server): module pages, action groups that page links
 * name ("actionitems:<n>"), and the visit log of the site's own web pages.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class ModulesRoutes {
    private ModulesRoutes() {
    }

    static void register(SiteServer server) {
        Site site = server.site();
        server.route("/action/Group", request -> {
            JSONObject groups = site.content().getJSONObject("actionGroups");
            String id = request.get("GroupID");
            if (!groups.has(id)) {
                return SiteServer.reply(false, "没有这组操作：" + id);
            }
            JSONObject reply = SiteServer.reply(true, "");
            reply.getJSONObject("StatusInfo").put("actions", groups.getJSONArray(id));
            return reply;
        });
        server.route("/content/PageVisit", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            if (user == null) {
                return SiteServer.reply(false, "请先登录");
            }
            JSONArray visits = user.data.optJSONArray("visits");
            if (visits == null) {
                user.data.put("visits", visits = new JSONArray());
            }
            visits.put(request.get("Url"));
            return SiteServer.reply(true, "");
        });
    }
}
