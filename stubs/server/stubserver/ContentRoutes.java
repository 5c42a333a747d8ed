/*
 * Part of the server stand-in (stubs/server): content pages (articles, Weibo posts, person
 * pages, goods pages) by action id, a shop's albums and paged comments.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register(SiteServer server) {
        Site site = server.site();
        server.route("/content/Html", request -> {
            JSONObject pages = site.content().getJSONObject("contentPages");
            String id = request.get("ActionID");
            if (!pages.has(id)) {
                return SiteServer.reply(false, "页面不存在：" + id);
            }
            JSONObject page = new JSONObject(pages.getJSONObject(id).toString());
            String html = page.optString("content");
            // Optimised pages fit their pictures to the width the client asked for.
            if (request.getInt("NoOptimize", 0) == 0 && request.getInt("Width", 0) > 0) {
                html = html.replace("<img ", "<img style=\"max-width:" + request.getInt("Width", 0) + "px\" ");
            }
            return page.put("content", html).put("StatusInfo", SiteServer.status(true, ""));
        });
        server.route("/weshop/shop/WsShopAlbums", request -> {
            JSONArray albums = site.content().getJSONObject("contentAlbums").optJSONArray(request.get("ShopID"));
            if (albums == null) {
                return SiteServer.reply(false, "没有这家店：" + request.get("ShopID"));
            }
            return SiteServer.reply(true, "").put("albums", albums);
        });
        server.route("/content/Comments", request -> {
            JSONArray all = site.content().getJSONObject("contentComments").optJSONArray(request.get("CommentOf"));
            if (all == null) {
                return SiteServer.reply(false, "没有这些评论：" + request.get("CommentOf"));
            }
            int size = Math.max(1, request.getInt("PageSize", 20));
            int from = (Math.max(1, request.getInt("Page", 1)) - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(all.length(), from + size); i++) {
                page.put(all.get(i));
            }
            return SiteServer.reply(true, "").put("comments", page)
                    .put("pageCount", (all.length() + size - 1) / size);
        });
    }
}
