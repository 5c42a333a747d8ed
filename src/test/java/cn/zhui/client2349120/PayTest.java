/*
 * Robolectric tests drive WeShopPayActivity for one seeded order, tradeId 501 with total 12.5.
 * They cover the two pay methods, a cancelled payment, a paid result, a result with the wrong
 * signature, installing a missing plugin, and leaving unpaid followed by the finish screen's
 * buttons. Each test registers a fresh user, logs in, opens the pay screen with TID and toUID
 * extras, picks a method row, and waits for an alert or for the screen to finish.
 * PayLauncher.answerPaid decides what a secure payment reports back; with null, which tearDown
 * restores, the payment comes back as cancelled.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.PayRoutes;
import stubserver.Site;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.PayLauncher;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * This object is held in the user's orders array, so the "paid" flag the server sets can be
     * read straight from it.
     */
    private JSONObject order;

    @Before
    public void setUp() throws Exception {
        Site.User user = TestServer.start().site().register("payer" + System.nanoTime(), "pw");
        AppConfig.loginStr = user.loginStr;
        order = new JSONObject().put("tradeId", 501).put("total", 12.5).put("title", "茶叶");
        user.data.put("orders", new JSONArray().put(order));
    }

    @After
    public void tearDown() {
        PayLauncher.answerPaid(null);
    }

    private WeShopPayActivity openPay() {
        // TID and toUID are put as long extras: 501 matches the seeded order, and 7 reappears as
        // &toUID=7 in the chat action.
        Intent intent = new Intent().putExtra("TID", 501L).putExtra("toUID", 7L);
        return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
    }

    private static void choose(Activity activity, int row) {
        ListView list = activity.findViewById(R.id.pay_methods);
        list.getAdapter().getView(row, null, list).performClick();
    }

    /**
     * Returns "" when there is no alert or the latest one has been dismissed, so a polling equals
     * check never matches a stale dialog and never meets a null.
     */
    private static String alertText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    /**
     * Builds the activity that the pay screen started next and checks its finish_text, so each
     * outcome can be tied to its message.
     */
    private static BaseActivity finishScreen(Activity activity, String text) {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(text, OrdersTest.text(screen.contentLayout, R.id.finish_text));
        return screen;
    }

    @Test
    public void cancelledSecurePayLeavesOrderUnpaid() throws Exception {
        WeShopPayActivity activity = openPay();
        // Exactly two methods are listed: row 0 is the secure payment driven by PayLauncher, and
        // row 1 needs the plugin.
        assertEquals(2, ((ListView) activity.findViewById(R.id.pay_methods)).getAdapter().getCount());
        choose(activity, 0);
        // With no paid answer, the payment reports a mid-way cancel; the order stays unpaid and
        // the pay screen stays open.
        assertTrue(TestServer.waitFor(() -> alertText().equals("您已中途取消支付")));
        assertFalse(order.optBoolean("paid"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidResultMarksOrderPaid() throws Exception {
        PayLauncher.answerPaid(PayRoutes.SIGN_KEY);
        WeShopPayActivity activity = openPay();
        choose(activity, 0);
        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertTrue(order.optBoolean("paid"));
        finishScreen(activity, "下单成功，订单已支付。");
    }

    @Test
    public void resultSignedWithAnotherKeyIsRejected() throws Exception {
        // A result signed with any other string fails verification, so the server never marks the
        // order paid.
        PayLauncher.answerPaid("not-the-key");
        WeShopPayActivity activity = openPay();
        choose(activity, 0);
        assertTrue(TestServer.waitFor(() -> alertText().equals("签名验证失败")));
        assertFalse(order.optBoolean("paid"));
    }

    @Test
    public void missingPluginOffersInstallThenTheInstalledOneAnswersUnpaid() throws Exception {
        WeShopPayActivity activity = openPay();
        // The plugin is not installed at first, so the screen offers to install it.
        choose(activity, 1);
        assertTrue(TestServer.waitFor(() -> alertText().equals("尚未安装支付插件，是否立即安装？")));
        android.widget.Button install = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("安装", install.getText().toString());
        // After the install button is pressed, choosing row 1 again starts the plugin activity for
        // a result instead of prompting.
        install.performClick();
        choose(activity, 1);
        assertTrue(TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        org.robolectric.shadows.ShadowActivity.IntentForResult plugin = shadowOf(activity).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, plugin.intent).setup().get();
        // The plugin screen's own result code and intent are fed back, and the pay screen reads
        // them as a cancel.
        shadowOf(activity).receiveResult(plugin.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(TestServer.waitFor(() -> alertText().equals("您已取消支付")));
        assertFalse(order.optBoolean("paid"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingAsksThenFinishButtonsWork() throws Exception {
        WeShopPayActivity activity = openPay();
        activity.findViewById(R.id.pay_leave).performClick();
        // Confirming the leave prompt finishes the pay screen; idling the looper runs the finish
        // before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        BaseActivity screen = finishScreen(activity, "订单已提交，尚未支付。");
        screen.findViewById(R.id.finish_home).performClick();
        assertEquals(main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.finish_chat).performClick();
        ActionItem chat = (ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem");
        // Concatenating the type and the parameter checks both in one assert: 240 + "&toUID=7"
        // gives "240&toUID=7".
        assertEquals(240 + "&toUID=7", chat.type + chat.actionParam);
        android.widget.Button third = screen.findViewById(R.id.finish_orders);
        // The third button carries the shop_checkout label and opens type 232.
        assertEquals(screen.getString(R.string.shop_checkout), third.getText().toString());
        third.performClick();
        assertEquals(232, ((ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).type);
    }
}
