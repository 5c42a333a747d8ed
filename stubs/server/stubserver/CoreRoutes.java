/*
 * Part of the server stand-in (stubs/server): the home data, device registration and actions
 * by id, name or run.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(SiteServer server) {
        Site site = server.site();
        server.route("/content/Home", request -> {
            JSONObject home = new JSONObject(site.content().getJSONObject("home").toString());
            return home.put("StatusInfo", SiteServer.status(true, ""));
        });
        server.route("/passport/UserRegAuto", request -> {
            String device = request.get("DevName");
            if (device.isEmpty()) {
                return SiteServer.reply(false, "缺少设备名称");
            }
            Site.User user = site.registerDevice(device);
            JSONObject reply = SiteServer.reply(true, "");
            reply.getJSONObject("StatusInfo").put("title", "注册成功");
            return reply.put("loginString", user.loginStr).put("username", user.name)
                    .put("password", user.password);
        });
        server.route("/action/Get", request -> {
            JSONObject actions = site.content().getJSONObject("actions");
            String key = request.query.containsKey("ActionItemID") ? request.get("ActionItemID") : request.get("ActionName");
            if (!actions.has(key)) {
                return SiteServer.reply(false, "没有这个操作：" + key);
            }
            return SiteServer.reply(true, "").put("item", actions.getJSONObject(key));
        });
        server.route("/action/Do", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            JSONObject reply = SiteServer.reply(user != null, user == null ? "请先登录" : "操作已完成");
            JSONArray log = user == null ? null : user.data.optJSONArray("done");
            if (user != null) {
                if (log == null) {
                    user.data.put("done", log = new JSONArray());
                }
                log.put(request.get("ActionID"));
            }
            return reply;
        });
    }
}
