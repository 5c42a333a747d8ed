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
        server.route("/content/Module", request -> {
            String id = request.get("ModuleID");
            JSONObject pages = site.content().getJSONObject("modulePages");
            if (!pages.has(id)) {
                throw new IllegalArgumentException("no module page " + id);
            }
            JSONObject page = new JSONObject(pages.getJSONObject(id).toString());
            if (page.optBoolean("needLogin") && site.byLogin(request.get("LoginStr")) == null) {
                return SiteServer.reply(false, "请先登录");
            }
            String category = request.get("Category");
            JSONArray modules = page.optJSONArray("modules");
            int shown = 0;
            for (int i = 0; category.length() > 0 && i < modules.length(); i++) {
                JSONObject block = modules.getJSONObject(i);
                if (!"articles".equals(block.optString("kind"))) {
                    continue;
                }
                JSONArray kept = new JSONArray();
                JSONArray items = block.getJSONArray("items");
                for (int k = 0; k < items.length(); k++) {
                    if (category.equals(items.getJSONObject(k).optString("category"))) {
                        kept.put(items.getJSONObject(k));
                    }
                }
                block.put("items", kept);
                shown += kept.length();
            }
            if (category.length() > 0 && shown == 0) {
                JSONObject reply = SiteServer.reply(false, "没有这个分类：" + category);
                JSONArray choices = new JSONArray();
                JSONObject names = page.optJSONObject("categories");
                for (String key : names == null ? new java.util.TreeSet<String>() : new java.util.TreeSet<String>(names.keySet())) {
                    choices.put(new JSONObject().put("type", 10).put("asyncType", 1).put("pageUrl", id).put("title", names.getString(key))
                            .put("sourceId", id).put("actionParam", "&Category=" + key));
                }
                reply.getJSONObject("StatusInfo").put("actions", choices);
                return reply;
            }
            return page.put("StatusInfo", SiteServer.status(true, ""));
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
