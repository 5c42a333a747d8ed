/*
 * Part of the server stand-in (stubs/server): the site's own web pages, shown by the browser
 * screen and by web pages inside the app. Pages come from "webPages" in the content.
 */
package stubserver;

import org.json.JSONObject;

final class WebRoutes {
    private WebRoutes() {
    }

    static void register(SiteServer server) {
        Site site = server.site();
        server.page("/web/Page", request -> {
            JSONObject pages = site.content().getJSONObject("webPages");
            String id = request.get("SourceID").isEmpty() ? "index" : request.get("SourceID");
            JSONObject page = pages.optJSONObject(id);
            if (page == null) {
                return html("页面不存在", "<p>没有这个页面：" + id + "</p><a href=\"Page.aspx\">首页</a>");
            }
            Site.User user = site.byLogin(request.get("LoginStr"));
            String hello = user == null ? "" : "<p>您好，" + user.name + "</p>";
            return html(page.getString("title"), hello + page.getString("body"));
        });
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
