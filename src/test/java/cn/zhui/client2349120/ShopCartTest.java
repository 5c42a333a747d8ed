/*
 * Goods reach the cart through their type 230 order screens and the 加入购物车 button. The tests then
 * check the checkout rows grouped by shop, the price text of a cart line, deleting with a
 * confirmation, and submitting an order that needs a receiver. The open, click, next and find
 * helpers from ShopOrderTest follow the intent each screen starts into the next screen. The user's
 * "cart" and "orders" arrays are read to see what the server stored.
 */
package cn.zhui.client2349120;

import static cn.zhui.client2349120.ShopOrderTest.click;
import static cn.zhui.client2349120.ShopOrderTest.find;
import static cn.zhui.client2349120.ShopOrderTest.next;
import static cn.zhui.client2349120.ShopOrderTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Site;
import unnamed.ActionItem;
import unnamed.AppConfig;

/** The cart (type 231) and cart checkout (type 232), with goods of two shops in the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {
    private Site.User user;

    @Before
    public void setUp() throws Exception {
        // A device-registered user named "cart" is logged in by copying its loginStr into
        // AppConfig.
        user = TestServer.start().site().registerDevice("cart");
        AppConfig.loginStr = user.loginStr;
    }

    /** Puts goods in the cart from their order screens' "加入购物车"; returns the cart screen. */
    private static BaseActivity cartWith(String... items) throws Exception {
        // Only the last cart screen opened is kept; it must list every item added. With no items,
        // cart stays null and the helper cannot return a screen.
        BaseActivity cart = null;
        for (String item : items) {
            // Each goods item is opened with SkuId=0 before being added to the cart.
            BaseActivity order = open(230, "&ItemId=" + item + "&SkuId=0");
            click(order, "加入购物车");
            cart = open(next(order));
        }
        ListView list = list(cart);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == items.length));
        return cart;
    }

    private static ListView list(BaseActivity a) throws Exception {
        // && binds tighter than ||, so this waits for (a child and 提交订单) or for 去结算. 去结算 marks the
        // cart, whose list is child 0; 提交订单 marks checkout, whose list is child 1.
        assertTrue(TestServer.waitFor(() -> a.contentLayout.getChildCount() > 0
                && find(a.contentLayout, "提交订单") != null || find(a.contentLayout, "去结算") != null));
        return (ListView) ((android.view.ViewGroup) a.contentLayout.getChildAt(0)).getChildAt(
                find(a.contentLayout, "去结算") != null ? 0 : 1);
    }

    private static String row(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    /**
     * Presses the row's 删除 button and then the positive button of the confirmation that it opens.
     */
    private static void delete(BaseActivity cart, int position) {
        ListView list = (ListView) ((android.view.ViewGroup) cart.contentLayout.getChildAt(0)).getChildAt(0);
        find(list.getAdapter().getView(position, null, list), "删除").performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void checkoutShowsShopRowsAndGoodsRows() throws Exception {
        BaseActivity cart = cartWith("101", "201");
        click(cart, "去结算");
        ListAdapter rows = list(open(next(cart))).getAdapter();
        // Goods from two shops give four rows: a shop row followed by its goods row for each shop.
        // Row 0 is 绿园茶庄 at ¥133.50 with an editable remark, and row 2 is the second shop at
        // ¥36.00.
        assertEquals(4, rows.getCount());
        assertEquals("绿园茶庄", row(rows, 0, R.id.cart_group_title));
        assertEquals("¥133.50", row(rows, 0, R.id.cart_group_price));
        assertTrue(rows.getView(0, null, null).findViewById(R.id.cart_group_remark) instanceof EditText);
        assertEquals("西湖龙井 250克", row(rows, 1, R.id.cart_goods_title));
        assertEquals("1件", row(rows, 1, R.id.goods_quantity));
        assertEquals("¥36.00", row(rows, 2, R.id.cart_group_price));
    }

    @Test
    public void cartLineShowsItsPrice() throws Exception {
        ListView list = list(cartWith("101"));
        assertTrue(TestServer.waitFor(() -> list.getChildCount() > 0));
        android.view.ViewGroup line = (android.view.ViewGroup) list.getChildAt(0);
        TextView text = (TextView) line.getChildAt(0);
        assertTrue(text.getText().toString().endsWith(" × 1"));
        // The price text must end with " × 1" and must fit inside its row without being cut off at
        // the bottom.
        assertTrue(text.getBottom() <= line.getHeight());
    }

    @Test
    public void deleteRemovesTheLineOrShowsWhyNot() throws Exception {
        BaseActivity cart = cartWith("101", "201");
        ListView list = list(cart);
        // Deleting the first line leaves one row on screen and one entry in the server's cart.
        delete(cart, 0);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals(1, ((JSONArray) user.data.get("cart")).length());
        // Emptying the server's cart makes the next delete fail. The toast explains why, and the
        // row stays on screen.
        user.data.put("cart", new JSONArray());
        delete(cart, 0);
        assertTrue(TestServer.waitFor(() -> "购物车中没有这件商品".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void checkoutNeedsAReceiverThenSubmitsWithTheSellerComment() throws Exception {
        BaseActivity cart = cartWith("101", "201");
        click(cart, "去结算");
        BaseActivity checkout = open(next(cart));
        ListView list = list(checkout);
        click(checkout, "提交订单");
        // Submitting without a receiver is refused with 请填写收货地址！.
        assertEquals("请填写收货地址！", ShopOrderTest.latestMessage());
        ShopOrderTest.seedReceiver("赵六");
        // Reopening with a copy of the checkout intent makes the screen reload and pick up the
        // receiver that was just seeded.
        checkout = open(new Intent(checkout.getIntent()));
        list = list(checkout);
        // the first shop's row, reused for the second shop: the remark goes to the second only
        View row = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
        ((EditText) row.findViewById(R.id.cart_group_remark)).setText("周末送货");
        // The lambda needs a variable that is never reassigned, and checkout is reassigned above.
        BaseActivity reopened = checkout;
        // While the submit route answers HTTP 500, the alert shows the failure; the retry below
        // then reaches the working route.
        TestServer.whileFailing("/weshop/order/WsOrderCartSubmit", () -> {
            click(reopened, "提交订单");
            assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("加载失败：HTTP 500")));
        });
        click(checkout, "提交订单");
        Intent pay = next(checkout);
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        JSONArray orders = (JSONArray) user.data.get("orders");
        // The pay screen receives both new tradeIds joined by a comma. Only the second order
        // carries the remark, the server's cart is emptied, and checkout ends with result code
        // 10009.
        assertEquals(orders.getJSONObject(0).getLong("tradeId") + "," + orders.getJSONObject(1).getLong("tradeId"),
                pay.getStringExtra("TIDs"));
        assertEquals("", orders.getJSONObject(0).getString("comment"));
        assertEquals("周末送货", orders.getJSONObject(1).getString("comment"));
        assertEquals(0, ((JSONArray) user.data.get("cart")).length());
        assertEquals(10009, shadowOf(checkout).getResultCode());
    }
}
