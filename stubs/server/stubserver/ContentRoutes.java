/*
 * Part of the server stand-in (stubs/server): content pages (articles, Weibo posts, person
 * pages, goods pages) by action id, also as the web page a share links to; a goods of the shop
 * without a page of its own gets one made from it. A shop's albums and paged comments.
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
            JSONObject page = page(site, request);
            if (page == null) {
                return SiteServer.reply(false, "页面不存在：" + id(request));
            }
            String html = page.optString("content");
            // Optimised pages fit their pictures to the width the client asked for.
            if (request.getInt("NoOptimize", 0) == 0 && request.getInt("Width", 0) > 0) {
                html = html.replace("<img ", "<img style=\"max-width:" + request.getInt("Width", 0) + "px\" ");
            }
            return page.put("content", html).put("StatusInfo", SiteServer.status(true, ""));
        });
        // The page a share links to, as a web page.
        server.page("/content/View", request -> {
            JSONObject page = page(site, request);
            JSONObject goods = page == null ? null : page.optJSONObject("detail");
            goods = goods == null ? null : goods.getJSONObject("goods");
            String title = page == null ? "页面不存在" : page.getString("title");
            String body = page == null ? "<p>没有这个页面：" + id(request) + "</p>" : goods == null ? page.optString("content")
                    : "<img src=\"" + goods.getJSONArray("pictures").getString(0) + "\"><p>" + goods.getString("price") + "</p>";
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1>" + body + "</body></html>";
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

    /** The page's id: the action id, or the source id when the action id is 0 (a notification's). */
    private static String id(SiteServer.Request request) {
        return request.get("ActionID").equals("0") ? request.get("SourceID") : request.get("ActionID");
    }

    /** A copy of the page of the request, or a goods page made from the shop's goods, or null. */
    private static JSONObject page(Site site, SiteServer.Request request) throws Exception {
        String id = id(request);
        JSONObject page = site.content().getJSONObject("contentPages").optJSONObject(id);
        JSONObject goods = site.content().getJSONObject("shopGoods").optJSONObject(id);
        if (page != null || goods == null) {
            return page == null ? null : new JSONObject(page.toString());
        }
        JSONObject shop = site.content().getJSONObject("shopShops").getJSONObject(goods.getString("shopId"));
        JSONObject buy = new JSONObject().put("type", 230).put("title", "立即购买").put("actionParam", "&ItemId=" + id + "&SkuId=1");
        return new JSONObject().put("title", goods.getString("title")).put("detail", new JSONObject()
                .put("goods", new JSONObject().put("title", goods.getString("title")).put("action", buy)
                        .put("pictures", new JSONArray().put(site.content().getString("formSiteUrl") + goods.getString("picture")))
                        .put("price", String.format("¥%.2f", goods.getDouble("price"))).put("note", "库存 " + goods.getInt("stock") + " 件")
                        .put("button", new JSONObject().put("label", "立即购买")))
                .put("shop", new JSONObject().put("name", shop.getString("name")))
                .put("shareAction", new JSONObject().put("type", 2).put("title", goods.getString("title")).put("zid", 1).put("actionId", Integer.parseInt(id))));
    }
}
