/*
 * Builds an order's detail from one JSON object: the status, the goods rows, the consignee, the
 * order number and time, and the action list. Missing strings become empty, and a missing goods
 * array leaves only the extra row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** An order's detail: its goods (then one consignee/order row), consignee, number and actions. */
public final class OrderDetail {
    public final HtmlResult status;
    public final List<OrderGoods> goods = new ArrayList<OrderGoods>();
    public final Consignee consignee = new Consignee();
    public final Info orderInfo = new Info();
    public final ArrayList<ActionItem> actions;

    public static final class Consignee {
        public String name;
        public String phone;
        public String address;
    }

    public static final class Info {
        public String number;
        public String time;
    }

    OrderDetail(JSONObject o) {
        status = HtmlResult.of(o);
        JSONArray a = o.optJSONArray("goods");
        for (int i = 0; a != null && i < a.length(); i++) {
            goods.add(new OrderGoods(a.optJSONObject(i)));
        }
        // An empty OrderGoods is always appended after the real goods. Two goods give a list of
        // three, whose last row has a null goodsId and stands for the consignee and the order.
        goods.add(new OrderGoods());
        JSONObject c = o.optJSONObject("consignee");
        // A missing consignee object leaves all three fields as empty strings rather than null.
        consignee.name = c == null ? "" : c.optString("name");
        consignee.phone = c == null ? "" : c.optString("phone");
        consignee.address = c == null ? "" : c.optString("address");
        orderInfo.number = o.optString("orderNo");
        orderInfo.time = o.optString("time");
        actions = ActionItem.listFromJson(o.optJSONArray("actions"));
    }
}
