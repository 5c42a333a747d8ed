/*
 * Part of the server stand-in (stubs/server): payment. The pay data of an order
 * (/weshop/order/WsOrderPay) or of a paid action (/pay/PayGet) is an order string with its sign
 * key; an order or action counts as paid only when the client's payment reports a result signed
 * with that key (/pay/PayNotify). Orders are the user's data "orders": objects with tradeId,
 * paid, total and title.
 */
package stubserver;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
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
