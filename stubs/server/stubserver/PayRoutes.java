/*
 * Part of the server stand-in (stubs/server): payment. The pay data of an order
 * (/weshop/order/WsOrderPay) or of a paid action (/pay/PayGet) is an order string with its sign
 * key; an order or action counts as paid only when the client's payment reports a result signed
 * with that key (/pay/PayNotify). Also the user's orders paged and in detail, disputes and the
 * evaluation picture upload. Orders are the user's data "orders" as the shop's routes keep them
 * (tradeId, title, userId of the seller, lines of itemId/title/spec/count/price, total, receiver,
 * paid, time); a goods line of the detail opens the goods page. Messages: each user's
 * conversations (user data "chats", by the other's id) with unread counts, kept on both sides when
 * the other is a user; phone-code login.
 */
package stubserver;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayRoutes {
    /** The key pay results are signed with (the pay service's key; a test acting as it needs it). */
    public static final String SIGN_KEY = UUID.randomUUID().toString();

    private PayRoutes() {
    }

    static void register(SiteServer server) {
        Site site = server.site();
        registerOrders(server);
        registerMessages(server);
        server.route("/weshop/order/WsOrderPay", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            if (user == null) {
                return SiteServer.reply(false, "请先登录");
            }
            String ids = request.getInt("TID", 0) > 0 ? request.get("TID") : request.get("TIDs");
            List<JSONObject> orders = orders(user, ids);
            if (orders.isEmpty()) {
                return SiteServer.reply(false, "订单不存在");
            }
            double total = 0;
            StringBuilder no = new StringBuilder();
            for (JSONObject order : orders) {
                if (order.optBoolean("paid")) {
                    return SiteServer.reply(false, "订单" + order.get("tradeId") + "已支付");
                }
                total += order.optDouble("total", 0);
                no.append(no.length() == 0 ? "" : ",").append(order.get("tradeId"));
            }
            return payData(request, no.toString(), orders.get(0).optString("title", "订单" + no), total);
        });
        server.route("/pay/PayGet", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            JSONObject item = site.content().optJSONObject("payActions") == null ? null
                    : site.content().getJSONObject("payActions").optJSONObject(request.get("ActionID"));
            if (user == null) {
                return SiteServer.reply(false, "请先登录");
            }
            if (request.get("ActionID").equals("0")) {
                List<JSONObject> orders = orders(user, request.get("SourceID"));
                if (orders.isEmpty() || orders.get(0).optBoolean("paid")) {
                    return SiteServer.reply(false, orders.isEmpty() ? "订单不存在" : "订单已支付");
                }
                return payData(request, request.get("SourceID"), orders.get(0).optString("title"), orders.get(0).optDouble("total", 0));
            }
            if (item == null) {
                return SiteServer.reply(false, "没有这个支付项目：" + request.get("ActionID"));
            }
            String no = "A" + request.get("ActionID") + "-" + request.get("SourceID");
            if (paidActions(user).toString().contains("\"" + no + "\"")) {
                return SiteServer.reply(false, "该项目已支付");
            }
            return payData(request, no, item.getString("subject"), item.getDouble("price"));
        });
        server.route("/pay/PayNotify", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            String result = request.get("result");
            if (user == null || !sign(result).equals(request.get("sign")) || !result.contains("&success=\"true\"")) {
                return SiteServer.reply(false, "支付结果无效");
            }
            int at = result.indexOf("out_trade_no=\"") + 14;
            String no = result.substring(at, result.indexOf('"', at));
            if (no.startsWith("A")) {
                paidActions(user).put(no);
            }
            for (JSONObject order : orders(user, no)) {
                order.put("paid", true);
            }
            return SiteServer.reply(true, "支付成功");
        });
    }

    private static void registerOrders(SiteServer server) {
        Site site = server.site();
        server.route("/weshop/order/WsMyOrders", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            if (user == null) {
                return SiteServer.reply(false, "请先登录");
            }
            JSONArray all = user.data.optJSONArray("orders");
            int count = all == null ? 0 : all.length();
            int size = Math.max(1, request.getInt("PageSize", 20));
            int page = Math.max(1, request.getInt("Page", 1));
            JSONArray items = new JSONArray();
            for (int i = count - 1 - (page - 1) * size; i >= 0 && i > count - 1 - page * size; i--) {
                JSONObject order = all.getJSONObject(i);
                String id = String.valueOf(order.get("tradeId"));
                JSONObject item = new JSONObject().put("orderNo", id).put("title", order.optString("title"))
                        .put("total", String.format("￥%.2f", order.optDouble("total", 0))).put("time", order.optString("time"))
                        .put("status", order.optBoolean("paid") ? "已付款" : "待付款")
                        .put("action", new JSONObject().put("type", 234).put("title", "订单详情").put("actionParam", "&TID=" + id).put("keepHistory", true));
                if (!order.optBoolean("paid")) {
                    item.put("payAction", payAction(id));
                }
                items.put(item);
            }
            return SiteServer.reply(true, "").put("items", items)
                    .put("paging", new JSONObject().put("pageCount", (count + size - 1) / size).put("pageSize", size));
        });
        server.route("/weshop/order/WsOrderDetail", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            List<JSONObject> found = user == null ? new ArrayList<JSONObject>() : orders(user, request.get("TID"));
            if (found.isEmpty()) {
                return SiteServer.reply(false, user == null ? "请先登录" : "订单不存在");
            }
            JSONObject order = found.get(0);
            String id = String.valueOf(order.get("tradeId"));
            JSONArray lines = order.optJSONArray("lines"), goods = new JSONArray();
            JSONObject pictures = site.content().optJSONObject("shopGoods");
            for (int i = 0; lines != null && i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                JSONObject known = pictures == null ? null : pictures.optJSONObject(line.optString("itemId"));
                String param = "&TID=" + id + "&GoodsID=" + line.optString("itemId");
                JSONObject g = new JSONObject().put("goodsId", line.optString("itemId")).put("name", line.optString("title"))
                        .put("spec", line.optString("spec")).put("price", String.format("￥%.2f", line.optDouble("price")))
                        .put("quantity", line.optInt("count")).put("image", known == null ? "" : known.optString("picture"));
                goods.put(g.put("action", new JSONObject().put("type", 2).put("title", line.optString("title"))
                        .put("zid", 1).put("actionId", line.optInt("itemId")).put("keepHistory", true)));
                g.put("actions", new JSONArray().put(new JSONObject().put("type", 235).put("title", "评价").put("actionParam", param))
                        .put(new JSONObject().put("type", 244).put("title", "申请维权").put("actionParam", param)));
            }
            JSONArray actions = new JSONArray().put(order.optBoolean("paid") ? new JSONObject().put("type", 233).put("title", "全部订单")
                    : payAction(id)).put(new JSONObject().put("type", 240).put("title", "联系卖家").put("actionParam", "&toUID=" + order.optLong("userId")));
            JSONObject receiver = order.optJSONObject("receiver") == null ? new JSONObject() : order.getJSONObject("receiver");
            return SiteServer.reply(true, "").put("orderNo", id).put("time", order.optString("time")).put("goods", goods)
                    .put("consignee", new JSONObject().put("name", receiver.optString("receiverName"))
                            .put("phone", receiver.optString("mobileNumber")).put("address", receiver.optString("fullAddress")))
                    .put("actions", actions);
        });
        server.route("/weshop/order/WsOrderArgue", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            List<JSONObject> found = user == null ? new ArrayList<JSONObject>() : orders(user, request.get("TID"));
            if (found.isEmpty()) {
                return SiteServer.reply(false, user == null ? "请先登录" : "订单不存在");
            }
            if (request.get("msg").trim().isEmpty()) {
                return SiteServer.reply(false, "请填写维权说明");
            }
            found.get(0).put("argue", new JSONObject().put("goodsId", request.get("GoodsID")).put("msg", request.get("msg")));
            return SiteServer.reply(true, "维权申请已提交");
        });
        server.route("/api/PicUpload", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            if (user == null || request.body.length == 0) {
                return SiteServer.reply(false, user == null ? "请先登录" : "没有图片");
            }
            int n = user.data.optInt("pics") + 1;
            user.data.put("pics", n);
            return SiteServer.reply(true, "").put("picId", n).put("size", request.body.length);
        });
    }

    /** Login codes sent, by phone number. */
    private static final Map<String, String> CODES = new HashMap<String, String>();
    private static int lastUid = 100;

    /** The code last sent to a phone (what the SMS would show). */
    public static synchronized String sentCode(String phone) {
        return CODES.get(phone);
    }

    /** A user's id for messages, given on first use. */
    public static synchronized long uid(Site.User user) throws JSONException {
        if (!user.data.has("uid")) {
            user.data.put("uid", ++lastUid);
        }
        return user.data.getLong("uid");
    }

    private static JSONObject chat(Site.User user, String uid, String name) throws JSONException {
        JSONObject chats = user.data.optJSONObject("chats");
        if (chats == null) {
            user.data.put("chats", chats = new JSONObject());
        }
        if (!chats.has(uid)) {
            chats.put(uid, new JSONObject().put("name", name).put("avatar", "/img/banner.png").put("unread", 0).put("messages", new JSONArray()));
        }
        return chats.getJSONObject(uid);
    }

    private static void registerMessages(SiteServer server) {
        Site site = server.site();
        server.route("/weshop/message/WsMessageLast", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            if (user == null) {
                return SiteServer.reply(false, "请先登录");
            }
            JSONObject chats = user.data.optJSONObject("chats");
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (java.util.Iterator<String> it = chats == null ? null : chats.keys(); it != null && it.hasNext();) {
                String uid = it.next();
                JSONObject c = chats.getJSONObject(uid);
                JSONObject last = c.getJSONArray("messages").getJSONObject(c.getJSONArray("messages").length() - 1);
                list.add(new JSONObject().put("userId", Long.parseLong(uid)).put("name", c.getString("name")).put("avatar", c.getString("avatar"))
                        .put("unreadCount", c.getInt("unread")).put("content", last.getString("content")).put("time", last.getString("time"))
                        .put("seq", last.getLong("seq")));
            }
            list.sort((a, b) -> Long.compare(b.optLong("seq"), a.optLong("seq")));
            int size = Math.max(1, request.getInt("PageSize", 20));
            int page = Math.max(1, request.getInt("Page", 1));
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                items.put(list.get(i));
            }
            return SiteServer.reply(true, "").put("items", items)
                    .put("paging", new JSONObject().put("pageCount", (list.size() + size - 1) / size).put("pageSize", size));
        });
        // The app names the other user as ToUID (message list) or toUID (finish screen): both are read.
        server.route("/weshop/message/WsMessageHistory", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            String to = request.query.containsKey("ToUID") ? request.get("ToUID") : request.get("toUID");
            if (user == null || !to.matches("\\d+")) {
                return SiteServer.reply(false, user == null ? "请先登录" : "没有指定对方");
            }
            JSONObject c = chat(user, to, "用户" + to);
            c.put("unread", 0);
            return SiteServer.reply(true, "").put("items", c.getJSONArray("messages"));
        });
        server.route("/weshop/message/WsMessageSend", request -> {
            Site.User user = site.byLogin(request.get("LoginStr"));
            String to = request.query.containsKey("ToUID") ? request.get("ToUID") : request.get("toUID");
            if (user == null || !to.matches("\\d+")) {
                return SiteServer.reply(false, user == null ? "请先登录" : "没有指定对方");
            }
            if (request.get("msg").trim().isEmpty()) {
                return SiteServer.reply(false, "请输入消息内容");
            }
            long seq = System.nanoTime();
            String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            JSONObject message = new JSONObject().put("userId", uid(user)).put("name", user.name).put("avatar", "/img/banner.png")
                    .put("content", request.get("msg")).put("time", time).put("seq", seq);
            Site.User other = null;
            for (Site.User u : site.users.values()) {
                if (u.data.optLong("uid") == Long.parseLong(to)) {
                    other = u;
                }
            }
            chat(user, to, other == null ? "用户" + to : other.name).getJSONArray("messages").put(new JSONObject(message.toString()).put("mine", true));
            if (other != null) {
                JSONObject c = chat(other, String.valueOf(uid(user)), user.name);
                c.getJSONArray("messages").put(message);
                c.put("unread", c.getInt("unread") + 1);
            }
            return SiteServer.reply(true, "");
        });
        server.route("/weshop/login/WsUserLoginSendPhoneCode", request -> {
            String phone = request.get("phone");
            if (!phone.matches("1\\d{10}")) {
                return SiteServer.reply(false, "手机号码格式不正确");
            }
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            synchronized (PayRoutes.class) {
                CODES.put(phone, code);
            }
            System.out.println("SMS to " + phone + ": " + code);
            return SiteServer.reply(true, "验证码已发送");
        });
        server.route("/weshop/login/WsUserLoginPhone", request -> {
            String phone = request.get("phone");
            if (sentCode(phone) == null || !sentCode(phone).equals(request.get("code"))) {
                return SiteServer.reply(false, "验证码不正确");
            }
            Site.User user = site.byName(phone) != null ? site.byName(phone) : site.register(phone, UUID.randomUUID().toString());
            return SiteServer.reply(true, "登录成功").put("loginString", user.loginStr).put("username", user.name);
        });
    }

    /** Pays an order through the pay list (type 15); the order list reloads on its 60235. */
    private static JSONObject payAction(String id) throws JSONException {
        return new JSONObject().put("type", 15).put("title", "付款").put("actionId", 0).put("sourceId", id).put("uiControl", 60235);
    }

    private static JSONObject payData(SiteServer.Request request, String no, String subject, double total) throws Exception {
        JSONObject reply = SiteServer.reply(true, "");
        if (request.getInt("PayType", 0) == 2) {
            return reply.put("payData", "TN" + no.replace(',', '-')).put("signKey", "");
        }
        if (request.getInt("PayType", 0) != 1) {
            return SiteServer.reply(false, "不支持的支付方式");
        }
        return reply.put("payData", "partner=\"2088000000000000\"&out_trade_no=\"" + no + "\"&subject=\"" + subject
                + "\"&total_fee=\"" + String.format("%.2f", total) + "\"&notify_url=\"/pay/PayNotify\"").put("signKey", SIGN_KEY);
    }

    /** The user's orders named by a comma list of trade ids. */
    static List<JSONObject> orders(Site.User user, String ids) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray all = user.data.optJSONArray("orders");
        for (String id : ids.split(",")) {
            for (int i = 0; all != null && i < all.length(); i++) {
                if (String.valueOf(all.getJSONObject(i).opt("tradeId")).equals(id.trim())) {
                    found.add(all.getJSONObject(i));
                }
            }
        }
        return found;
    }

    private static JSONArray paidActions(Site.User user) throws JSONException {
        if (!user.data.has("paidActions")) {
            user.data.put("paidActions", new JSONArray());
        }
        return user.data.getJSONArray("paidActions");
    }

    static String sign(String content) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest((content + SIGN_KEY).getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
