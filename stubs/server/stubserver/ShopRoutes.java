/*
 * Part of the server stand-in (stubs/server): the shop. Regions, receivers, the cart and orders
 * are kept per user (Site.User.data: "receivers", "cart", "orders", "identities"); goods and
 * shops come from the content ("shopGoods", "shopShops", "shopRegions"). Orders are stored as
 * {tradeId, title, shopId, shopName, userId, payUserId, lines[{itemId, title, spec, count, price}],
 * total, receiver, comment, deliver, time, paid}; an order needs paying when its total is above zero.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopRoutes {
    private static final AtomicLong ids = new AtomicLong(1000);

    private ShopRoutes() {
    }

    static void register(SiteServer server) {
        Site site = server.site();
        JSONObject content = site.content();
        JSONObject allGoods = content.optJSONObject("shopGoods");
        server.route("/weshop/user/WsCityList", request -> {
            JSONArray regions = children(content.getJSONArray("shopRegions"), request.getInt("ParentID", 1));
            return SiteServer.reply(true, "").put("cities", regions == null ? new JSONArray() : regions);
        });
        server.route("/weshop/user/WsReceiverList", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            return user == null ? SiteServer.reply(false, "请先登录") : SiteServer.reply(true, "").put("receivers", list(user, "receivers"));
        });
        server.route("/weshop/user/WsReceiverAdd", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            JSONObject receiver = new JSONObject().put("id", ids.incrementAndGet());
            String refusal = user == null ? "请先登录" : fill(content, request, receiver, list(user, "receivers"));
            if (refusal != null) {
                return SiteServer.reply(false, refusal);
            }
            list(user, "receivers").put(receiver);
            return SiteServer.reply(true, "").put("receiverId", receiver.getInt("id"));
        });
        server.route("/weshop/user/WsReceiverEdit", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            JSONObject receiver = user == null ? null : find(list(user, "receivers"), "id", request.getInt("ReceiverId", 0));
            String refusal = receiver == null ? "没有这个收货地址" : fill(content, request, receiver, list(user, "receivers"));
            return SiteServer.reply(refusal == null, refusal == null ? "" : refusal);
        });
        server.route("/weshop/order/WsOrderConfirm", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            JSONObject goods = allGoods.optJSONObject(request.get("ItemId"));
            if (user == null || goods == null) {
                return SiteServer.reply(false, user == null ? "请先登录" : "商品不存在");
            }
            JSONObject shop = shop(content, goods);
            JSONObject item = new JSONObject().put("itemId", request.getInt("ItemId", 0))
                    .put("skuId", request.getInt("SkuId", 0)).put("title", goods.getString("title"))
                    .put("spec", goods.optString("spec")).put("currency", "¥")
                    .put("price", String.format("%.2f", goods.getDouble("price"))).put("stock", goods.getInt("stock"))
                    .put("buyCount", 1);
            return prepare(user).put("item", item).put("discount", goods.optDouble("discount", 0))
                    .put("postage", shop.getDouble("postage")).put("deliver", "express").put("deliverName", "快递")
                    .put("shops", new JSONArray().put(shop))
                    .put("action", new JSONObject().put("type", 231).put("title", "加入购物车").put("keepHistory", true)
                            .put("actionParam", "&AddItemId=" + request.get("ItemId")));
        });
        server.route("/weshop/order/WsOrderSubmit", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            JSONObject goods = allGoods.optJSONObject(request.get("ItemId"));
            int count = request.getInt("BuyCount", 0);
            JSONObject receiver = user == null ? null : find(list(user, "receivers"), "id", request.getInt("ReceiverId", 0));
            String refusal = user == null ? "请先登录" : goods == null ? "商品不存在"
                    : count < 1 || count > goods.getInt("stock") ? "库存不足" : receiver == null ? "请填写收货地址！"
                    : !useIdentity(user, request.get("OrderIdentity")) ? "订单已提交，请勿重复提交" : null;
            if (refusal != null) {
                return SiteServer.reply(false, refusal);
            }
            JSONObject shop = shop(content, goods);
            JSONObject order = order(shop, receiver, request.get("BuyComment"), request.get("deliver"));
            addLine(order, request.get("ItemId"), goods, count);
            order.put("total", Math.max(0, order.getDouble("total") + shop.getDouble("postage")));
            list(user, "orders").put(order.put("paid", false));
            return SiteServer.reply(true, "").put("needPay", order.getDouble("total") > 0).put("tradeId", order.getLong("tradeId"));
        });
        server.route("/weshop/order/WsShopCart", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            String add = request.get("AddItemId");
            if (user == null || (!add.isEmpty() && !allGoods.has(add))) {
                return SiteServer.reply(false, user == null ? "请先登录" : "商品不存在");
            }
            JSONArray cart = list(user, "cart");
            if (!add.isEmpty()) {
                JSONObject line = find(cart, "itemId", Integer.parseInt(add));
                if (line == null) {
                    cart.put(line = new JSONObject().put("cartId", ids.incrementAndGet()).put("itemId", Integer.parseInt(add)));
                }
                line.put("count", line.optInt("count") + request.getInt("BuyCount", 1));
            }
            Map<Integer, JSONArray> byShop = new LinkedHashMap<Integer, JSONArray>();
            for (int i = 0; i < cart.length(); i++) {
                JSONObject goods = allGoods.getJSONObject(cart.getJSONObject(i).getString("itemId"));
                byShop.computeIfAbsent(goods.getInt("shopId"), k -> new JSONArray()).put(cart.getJSONObject(i));
            }
            JSONArray lines = new JSONArray();
            JSONArray shops = new JSONArray();
            for (Map.Entry<Integer, JSONArray> e : byShop.entrySet()) {
                JSONObject shop = content.getJSONObject("shopShops").getJSONObject("" + e.getKey());
                JSONObject group = new JSONObject().put("groupTitle", shop.getString("name")).put("shopId", e.getKey());
                lines.put(group);
                shops.put(shop);
                double total = shop.getDouble("postage");
                for (int i = 0; i < e.getValue().length(); i++) {
                    JSONObject line = e.getValue().getJSONObject(i);
                    JSONObject goods = allGoods.getJSONObject(line.getString("itemId"));
                    total += goods.getDouble("price") * line.getInt("count") - goods.optDouble("discount", 0);
                    lines.put(new JSONObject().put("cartId", line.getLong("cartId")).put("shopId", e.getKey())
                            .put("title", goods.getString("title")).put("spec", goods.optString("spec"))
                            .put("count", line.getInt("count")).put("price", goods.getDouble("price"))
                            .put("status", goods.getInt("stock") >= line.getInt("count") ? "有货" : "库存不足")
                            .put("photos", new JSONArray().put(goods.optString("picture"))));
                }
                group.put("price", Math.max(0, total));
            }
            return prepare(user).put("lines", lines).put("shops", shops).put("currency", "¥")
                    .put("action", new JSONObject().put("type", 231).put("title", "编辑购物车"));
        });
        server.route("/weshop/order/WsShopCartDel", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            JSONArray cart = user == null ? null : list(user, "cart");
            JSONObject line = cart == null ? null : find(cart, "cartId", request.getInt("cartid", 0));
            if (line == null) {
                return SiteServer.reply(false, user == null ? "请先登录" : "购物车中没有这件商品");
            }
            cart.remove(indexOf(cart, line));
            return SiteServer.reply(true, "已删除");
        });
        server.route("/weshop/order/WsOrderCartSubmit", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            JSONArray cart = user == null ? null : list(user, "cart");
            JSONObject receiver = user == null ? null : find(list(user, "receivers"), "id", request.getInt("ReceiverId", 0));
            JSONArray chosen = new JSONArray();
            for (String id : request.get("CartID").split(",")) {
                JSONObject line = cart == null || !id.matches("\\d+") ? null : find(cart, "cartId", Integer.parseInt(id));
                if (line == null) {
                    return SiteServer.reply(false, user == null ? "请先登录" : "购物车已变化，请刷新后再提交");
                }
                chosen.put(line);
            }
            if (receiver == null || !useIdentity(user, request.get("OrderIdentity"))) {
                return SiteServer.reply(false, receiver == null ? "请填写收货地址！" : "订单已提交，请勿重复提交");
            }
            Map<Integer, JSONObject> orders = new LinkedHashMap<Integer, JSONObject>();
            for (int i = 0; i < chosen.length(); i++) {
                JSONObject goods = allGoods.getJSONObject(chosen.getJSONObject(i).getString("itemId"));
                JSONObject shop = shop(content, goods);
                JSONObject order = orders.get(shop.getInt("id"));
                if (order == null) {
                    orders.put(shop.getInt("id"), order = order(shop, receiver, request.get("sellerComment_" + shop.getInt("id")),
                            "express").put("total", shop.getDouble("postage")));
                }
                addLine(order, chosen.getJSONObject(i).getString("itemId"), goods, chosen.getJSONObject(i).getInt("count"));
                cart.remove(indexOf(cart, chosen.getJSONObject(i)));
            }
            StringBuilder tids = new StringBuilder();
            boolean needPay = false;
            for (JSONObject order : orders.values()) {
                order.put("total", Math.max(0, order.getDouble("total"))).put("paid", false);
                needPay |= order.getDouble("total") > 0;
                list(user, "orders").put(order);
                tids.append(tids.length() > 0 ? "," : "").append(order.getLong("tradeId"));
            }
            return SiteServer.reply(true, "").put("needPay", needPay).put("tids", tids.toString());
        });
    }

    /** A reply with the receivers on file and a new order identity. */
    private static JSONObject prepare(Site.User user) throws Exception {
        JSONArray receivers = list(user, "receivers");
        JSONObject reply = SiteServer.reply(true, "").put("hasReceiver", receivers.length() > 0);
        for (int i = 0; i < receivers.length(); i++) {
            if (receivers.getJSONObject(i).optBoolean("isDefault") || !reply.has("defaultReceiver")) {
                reply.put("defaultReceiver", receivers.getJSONObject(i));
            }
        }
        String identity = "OI" + ids.incrementAndGet();
        list(user, "identities").put(identity);
        return reply.put("orderIdentity", identity);
    }

    private static synchronized boolean useIdentity(Site.User user, String identity) throws Exception {
        JSONArray identities = list(user, "identities");
        for (int i = 0; i < identities.length(); i++) {
            if (identities.getString(i).equals(identity)) {
                identities.remove(i);
                return true;
            }
        }
        return false;
    }

    private static JSONObject order(JSONObject shop, JSONObject receiver, String comment, String deliver) throws Exception {
        return new JSONObject().put("tradeId", ids.incrementAndGet()).put("title", shop.getString("name") + "的订单")
                .put("shopId", shop.getInt("id"))
                .put("shopName", shop.getString("name")).put("userId", shop.getLong("userId"))
                .put("payUserId", shop.getLong("payUserId")).put("lines", new JSONArray()).put("total", 0.0)
                .put("receiver", receiver).put("comment", comment).put("deliver", deliver)
                .put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
    }

    private static void addLine(JSONObject order, String itemId, JSONObject goods, int count) throws Exception {
        order.getJSONArray("lines").put(new JSONObject().put("itemId", Integer.parseInt(itemId))
                .put("title", goods.getString("title")).put("spec", goods.optString("spec")).put("count", count)
                .put("price", goods.getDouble("price")));
        order.put("total", order.getDouble("total") + goods.getDouble("price") * count - goods.optDouble("discount", 0));
    }

    private static JSONObject shop(JSONObject content, JSONObject goods) throws Exception {
        return content.getJSONObject("shopShops").getJSONObject(goods.getString("shopId"));
    }

    /** Checks the receiver form and writes it into the receiver; the refusal, or null. */
    private static String fill(JSONObject content, SiteServer.Request request, JSONObject receiver, JSONArray all)
            throws Exception {
        JSONObject province = find(content.getJSONArray("shopRegions"), "id", request.getInt("Province", 0));
        JSONObject city = province == null ? null : find(province.getJSONArray("children"), "id", request.getInt("City", 0));
        JSONObject district = city == null ? null : find(city.getJSONArray("children"), "id", request.getInt("District", 0));
        if (district == null) {
            return "请选择所在地区！";
        } else if (request.get("address").trim().isEmpty() || request.get("receiverName").trim().isEmpty()) {
            return "请填写收货地址和收货人姓名！";
        } else if (!request.get("mobileNumber").matches("1\\d{10}")) {
            return "手机号码格式不正确";
        } else if (!request.get("postCode").matches("\\d{6}")) {
            return "邮政编码格式不正确";
        }
        boolean isDefault = all.length() == 0 || Boolean.parseBoolean(request.get("IsDefault"));
        for (int i = 0; isDefault && i < all.length(); i++) {
            all.getJSONObject(i).put("isDefault", false);
        }
        receiver.put("provinceId", province.getInt("id")).put("cityId", city.getInt("id"))
                .put("districtId", district.getInt("id")).put("address", request.get("address"))
                .put("fullAddress", province.getString("name") + " " + city.getString("name") + " "
                        + district.getString("name") + " " + request.get("address"))
                .put("receiverName", request.get("receiverName")).put("mobileNumber", request.get("mobileNumber"))
                .put("postCode", request.get("postCode")).put("isDefault", isDefault);
        return null;
    }

    /** The regions under the one with this id (1 = the country, the top level), or null. */
    private static JSONArray children(JSONArray regions, int parentId) throws Exception {
        if (parentId == 1) {
            return regions;
        }
        for (int i = 0; i < regions.length(); i++) {
            JSONObject r = regions.getJSONObject(i);
            JSONArray below = r.optJSONArray("children");
            JSONArray found = r.getInt("id") == parentId ? below : below == null ? null : children(below, parentId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static JSONArray list(Site.User user, String key) throws Exception {
        synchronized (user) {
            if (!user.data.has(key)) {
                user.data.put(key, new JSONArray());
            }
            return user.data.getJSONArray(key);
        }
    }

    private static JSONObject find(JSONArray array, String key, long value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optJSONObject(i).optLong(key) == value) {
                return array.optJSONObject(i);
            }
        }
        return null;
    }

    private static int indexOf(JSONArray array, JSONObject o) {
        for (int i = 0; i < array.length(); i++) {
            if (array.opt(i) == o) {
                return i;
            }
        }
        return -1;
    }
}
