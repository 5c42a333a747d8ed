/*
 * Part of the server stand-in (stubs/server): the account calls (login, registration, user name
 * and password change) over the users the site keeps, the update check and the new-content check.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(SiteServer server) {
        Site site = server.site();
        server.route("/passport/UserLogin", request -> {
            Site.User user = site.byName(request.get("u"));
            if (user == null || !user.password.equals(request.get("p"))) {
                return SiteServer.reply(false, "用户名或密码错误");
            }
            return SiteServer.reply(true, "登录成功").put("loginStr", user.loginStr);
        });
        server.route("/passport/UserReg", request -> {
            String name = request.get("UserName");
            String phone = request.get("UserPhone");
            String email = request.get("UserEmail");
            if (name.isEmpty() || request.get("PassWord").isEmpty()) {
                return SiteServer.reply(false, "请填写用户名和密码");
            }
            if (!phone.matches("[0-9]*")) {
                return SiteServer.reply(false, "手机号码格式不正确");
            }
            if (!email.isEmpty() && !email.contains("@")) {
                return SiteServer.reply(false, "电子邮箱格式不正确");
            }
            Site.User user = site.register(name, request.get("PassWord"));
            if (user == null) {
                return SiteServer.reply(false, "用户名已被注册");
            }
            user.data.put("phone", phone).put("email", email);
            return SiteServer.reply(true, "注册成功").put("loginStr", user.loginStr);
        });
        server.route("/passport/UserNameEdit", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            String newName = request.get("NewUserName");
            if (user == null) {
                return SiteServer.reply(false, "请先登录");
            }
            if (!user.password.equals(request.get("PassWord"))) {
                return SiteServer.reply(false, "密码错误");
            }
            if (newName.isEmpty() || !site.rename(user, newName)) {
                return SiteServer.reply(false, "用户名为空或已被使用");
            }
            return SiteServer.reply(true, "用户名已修改").put("loginStr", user.loginStr);
        });
        server.route("/passport/UserPswEdit", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            if (user == null) {
                return SiteServer.reply(false, "请先登录");
            }
            if (!user.password.equals(request.get("OldPassWord"))) {
                return SiteServer.reply(false, "原密码错误");
            }
            if (request.get("NewPassWord").isEmpty()) {
                return SiteServer.reply(false, "请填写新密码");
            }
            user.password = request.get("NewPassWord");
            return SiteServer.reply(true, "密码已修改");
        });
            server.route("/utility/Update", request -> {
            JSONObject release = site.content().getJSONObject("account_releases").optJSONObject(request.get("Client"));
            if (release == null) {
                return SiteServer.reply(false, "已是最新版本");
            }
            return SiteServer.reply(true, "").put("latestVersion", release.getString("version"))
                    .put("description", release.getString("description")).put("downloadUrl", release.getString("url"));
        });
        server.route("/content/NewCheck", request -> {
            long last = request.get("LastID").isEmpty() ? 0 : Long.parseLong(request.get("LastID"));
            int zone = request.getInt("ZID", 0);
            JSONArray news = site.content().getJSONArray("account_news");
            JSONObject newest = null;
            int count = 0;
            for (int i = 0; i < news.length(); i++) {
                JSONObject item = news.getJSONObject(i);
                if (item.getLong("id") > last && (zone == 0 || item.getInt("scId") == zone)) {
                    count++;
                    newest = newest == null || item.getLong("id") > newest.getLong("id") ? item : newest;
                }
            }
            JSONObject reply = SiteServer.reply(true, "").put("newCount", count)
                    .put("softId", Integer.parseInt("0" + request.get("Client").replaceAll("[^0-9]", "")));
            if (newest == null) {
                return reply.put("lastId", String.valueOf(last));
            }
            return reply.put("lastId", String.valueOf(newest.getLong("id")))
                    .put("newContent", count > 1 ? newest.getString("title") + "等" + count + "条" : newest.getString("title"))
                    .put("zhuiType", newest.getInt("zhuiType")).put("zhuiId", newest.getInt("zhuiId"))
                    .put("scId", newest.getInt("scId"));
        });
        server.route("/content/ImageView", request -> {
            String source = request.get("SourceID");
            JSONObject album = site.content().getJSONObject("account_albums").optJSONObject(source);
            if (album == null && (source.startsWith("/img/") || source.startsWith("http"))) {
                album = new JSONObject().put("images", new JSONArray().put(new JSONObject().put("imageUrl", source)));
            }
            if (album == null) {
                return SiteServer.reply(false, "没有这组图片：" + source);
            }
            return new JSONObject(album.toString()).put("StatusInfo", SiteServer.status(true, ""));
        });
    }
}
