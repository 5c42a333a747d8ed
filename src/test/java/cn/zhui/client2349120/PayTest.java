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
import android.widget.TextView;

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
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.PayLauncher;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private JSONObject order;

    @Before
    public void setUp() throws Exception {
        Site.User user = TestServer.start().site().register("payer" + System.nanoTime(), "pw");
        AppConfig.loginStr = user.loginStr;
        order = new JSONObject().put("tradeId", 501).put("paid", false).put("total", 12.5).put("title", "茶叶");
        user.data.put("orders", new JSONArray().put(order));
    }

    @After
    public void tearDown() {
        PayLauncher.answerPaid(null);
    }

    private WeShopPayActivity openPay() {
        Intent intent = new Intent().putExtra("TID", 501L).putExtra("toUID", 7L);
        return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
    }

    private static void choose(Activity activity, int row) {
        ListView list = activity.findViewById(R.id.pay_methods);
        list.getAdapter().getView(row, null, list).performClick();
    }

    private static String alertText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    @Test
    public void securePayCancelledShowsMessageAndLeavesOrderUnpaid() throws Exception {
        WeShopPayActivity activity = openPay();
        ListView list = activity.findViewById(R.id.pay_methods);
        assertEquals(2, list.getAdapter().getCount());
        choose(activity, 0);
        assertTrue(TestServer.waitFor(() -> alertText().equals("您已中途取消支付")));
        assertFalse(order.getBoolean("paid"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidResultMarksOrderPaidAndOpensFinishScreen() throws Exception {
        PayLauncher.answerPaid(PayRoutes.SIGN_KEY);
        WeShopPayActivity activity = openPay();
        choose(activity, 0);
        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertTrue(order.getBoolean("paid"));
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertTrue(finish.getBooleanExtra("buyok", false));
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, finish).setup().get();
        assertEquals("下单成功，订单已支付。", ((TextView) screen.findViewById(R.id.finish_text)).getText().toString());
    }

    @Test
    public void resultSignedWithAnotherKeyIsRejected() throws Exception {
        PayLauncher.answerPaid("not-the-key");
        WeShopPayActivity activity = openPay();
        choose(activity, 0);
        assertTrue(TestServer.waitFor(() -> alertText().equals("签名验证失败")));
        assertFalse(order.getBoolean("paid"));
    }

    @Test
    public void missingPluginOffersInstallOrCancel() throws Exception {
        WeShopPayActivity activity = openPay();
        choose(activity, 1);
        assertTrue(TestServer.waitFor(() -> alertText().equals("尚未安装支付插件，是否立即安装？")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("安装", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingAsksThenFinishScreenButtonsGoWhereTheySay() throws Exception {
        WeShopPayActivity activity = openPay();
        activity.findViewById(R.id.pay_leave).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent finish = shadowOf(activity).getNextStartedActivity();
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, finish).setup().get();
        assertEquals("订单已提交，尚未支付。", ((TextView) screen.findViewById(R.id.finish_text)).getText().toString());
        screen.findViewById(R.id.finish_home).performClick();
        assertEquals(main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.finish_chat).performClick();
        ActionItem chat = (ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals(240, chat.type);
        assertEquals("&toUID=7", chat.actionParam);
        screen.findViewById(R.id.finish_orders).performClick();
        ActionItem orders = (ActionItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals(232, orders.type);
    }

    @Test
    public void actionPayListReturnsUiControlWhenPaid() throws Exception {
        PayLauncher.answerPaid(PayRoutes.SIGN_KEY);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionItem item = new ActionItem();
        item.type = 15;
        item.actionId = 1501;
        item.sourceId = "s" + System.nanoTime();
        item.uiControl = 3;
        ActionDispatcher.runAction(host, item, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, intent).setup().get();
        choose(pay, 0);
        assertTrue(TestServer.waitFor(pay::isFinishing));
        assertEquals(3, shadowOf(pay).getResultCode());
    }
}
