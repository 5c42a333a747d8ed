/*
 * Robolectric tests drive the order list, order detail, dispute, pay hand-off and evaluation photo
 * upload screens against TestServer. setUp registers a fresh user, logs in by copying its loginStr
 * into AppConfig, and seeds 23 orders into that user's data. Each test opens a screen through an
 * ActionItem intent, polls TestServer.waitFor until the asynchronous load has landed, and then
 * clicks through the screen. The orders array is shared by reference with the server, so the tests
 * read server-side changes back from it. tearDown clears any paid answer set on PayLauncher so
 * that it cannot carry over into later tests.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayRoutes;
import stubserver.Site;
import cn.zhui.client2349120.view.WeShopMyOrderView;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.PayLauncher;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class OrdersTest {
    /**
     * The registered buyer; the server reads this user's orders from its data object and writes
     * counters such as "pics" back to it.
     */
    private Site.User user;
    /**
     * This same JSONArray instance is stored in user.data, so flags the server sets, such as
     * "paid" or "argue", can be read straight from it. Index i holds tradeId 901+i, so index 22 is
     * tradeId 923, titled 订单23.
     */
    private JSONArray orders = new JSONArray();

    @Before
    public void setUp() throws Exception {
        // The nanoTime suffix gives each test a username that has not been registered before.
        user = TestServer.start().site().register("buyer" + System.nanoTime(), "pw");
        AppConfig.loginStr = user.loginStr;
        // 23 orders fill the first page of 20 and leave 3 for the page that scrolling loads. Every
        // order has total 20, userId 7, receiver 张三 and one line with count 2.
        for (int i = 1; i <= 23; i++) {
            // The line for order i has title 商品i, so the detail test for TID 905 expects "商品5"
            // with quantity 2.
            JSONObject line = new JSONObject().put("itemId", 100 + i).put("title", "商品" + i).put("count", 2);
            orders.put(new JSONObject().put("tradeId", 900 + i).put("total", 20).put("title", "订单" + i).put("userId", 7)
                    .put("lines", new JSONArray().put(line)).put("receiver", new JSONObject().put("receiverName", "张三")));
        }
        // Stored only after the loop has filled it, so the server's first read sees all 23 orders.
        user.data.put("orders", orders);
    }

    @After
    public void tearDown() {
        // Puts PayLauncher back to its null answer after tests that set a signing key.
        PayLauncher.answerPaid(null);
    }

    /**
     * Builds BaseActivity with an ActionItem extra of the given type and actionParam and runs
     * setup, so the screen chosen by that type is created, started and resumed.
     */
    static BaseActivity open(int type, String param) {
        ActionItem item = new ActionItem();
        item.type = type;
        item.actionParam = param;
        return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", item)).setup().get();
    }

    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersShowsTwentyThenTheRestOnScroll() throws Exception {
        BaseActivity activity = open(233, "");
        ListView list = activity.findViewById(R.id.my_orders_list);
        // 21 rows means the 20 orders of the first page plus one more row; the orders are listed
        // newest first, so row 0 is 订单23.
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21));
        assertEquals("订单23", text(list.getAdapter().getView(0, null, list), R.id.list_title));
        // Selecting the last row triggers the next page. The count then becomes 23, which is all
        // orders with no extra row, and 订单1 ends up at position 22.
        list.setSelection(20);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() == 23));
        assertEquals("订单1", text(list.getAdapter().getView(22, null, list), R.id.list_title));
    }

    @Test
    public void refusedOrdersPageShowsWhyAndLoadsAgain() throws Exception {
        // The server refuses "nobody" and answers 请先登录, which the screen shows in an alert.
        AppConfig.loginStr = "nobody";
        BaseActivity activity = open(233, "");
        assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("请先登录", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The loading flag must be cleared after the refusal, otherwise a later load of this
        // screen would not run.
        assertFalse(WeShopMyOrderView.isLoading((WeShopMyOrderView) activity.contentLayout.getChildAt(0)));
    }

    @Test
    public void refusedPaymentClosesTheWaitAndSaysSo() throws Exception {
        BaseActivity activity = open(233, "");
        ListView list = activity.findViewById(R.id.my_orders_list);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21));
        // Row 0 is order 923; its action button starts PaylistActivity for a result.
        list.getAdapter().getView(0, null, list).findViewById(R.id.list_action_button).performClick();
        // Marking order 923 paid on the server before a method is chosen makes the payment start
        // get refused.
        orders.getJSONObject(22).put("paid", true);
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        ListView methods = pay.findViewById(R.id.pay_methods);
        methods.getAdapter().getView(1, null, methods).performClick();
        // The wait dialog is captured right after the click, before the refusal arrives, so the
        // test can check afterwards that it was closed.
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(TestServer.waitFor(() -> "启动支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(wait.isShowing());
    }

    @Test
    public void payingFromTheListReturnsUiControlAndReloadsItsPages() throws Exception {
        // With this answer the pay launcher reports a paid result that the server accepts.
        PayLauncher.answerPaid(PayRoutes.SIGN_KEY);
        BaseActivity activity = open(233, "");
        ListView list = activity.findViewById(R.id.my_orders_list);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21));
        // Both pages are loaded first, so the reload after paying can be seen dropping the list
        // back to its first page.
        list.setSelection(20);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() == 23));
        list.getAdapter().getView(0, null, list).findViewById(R.id.list_action_button).performClick();
        Intent payIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, payIntent).setup().get();
        ListView methods = pay.findViewById(R.id.pay_methods);
        methods.getAdapter().getView(0, null, methods).performClick();
        assertTrue(TestServer.waitFor(pay::isFinishing));
        assertTrue(orders.getJSONObject(22).optBoolean("paid"));
        // PaylistActivity finishes with result code 60235. Delivering that code to the orders
        // screen makes it reload from the first page, where row 0's summary now ends with 已付款.
        assertEquals(60235, shadowOf(pay).getResultCode());
        shadowOf(activity).receiveResult(payIntent, 60235, null);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() == 21
                && text(list.getAdapter().getView(0, null, list), R.id.list_summary).endsWith("已付款")));
        // Scrolling after the reload must fetch the second page again, which shows the paging
        // state was reset.
        list.setSelection(20);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() == 23));
    }

    @Test
    public void orderDetailShowsGoodsAndButtonsAct() throws Exception {
        ActionItem item = new ActionItem();
        item.type = 234;
        // TID 905 is orders index 4, so row 0 shows its goods and row 1 shows its receiver.
        item.actionParam = "&TID=905";
        BaseActivity activity = FormTest.open(item);
        ListView list = activity.findViewById(R.id.order_detail_list);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null));
        android.view.View goods = list.getAdapter().getView(0, null, list);
        assertEquals("商品5数量：2", text(goods, R.id.order_goods_name) + text(goods, R.id.goods_quantity));
        assertEquals("张三", text(list.getAdapter().getView(1, null, list), R.id.consignee_name));
        // The first button starts PaylistActivity; the second opens an action with &toUID=7, which
        // is the order's userId.
        activity.findViewById(R.id.order_detail_first).performClick();
        assertEquals(PaylistActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.order_detail_second).performClick();
        assertEquals("&toUID=7", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
    }

    @Test
    public void disputeIsSentAndAnEmptyOneRefused() throws Exception {
        // TID 903 is orders index 2, and the dispute message is checked there at the end.
        BaseActivity detail = open(234, "&TID=903");
        ListView list = detail.findViewById(R.id.order_detail_list);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null));
        list.getAdapter().getView(0, null, list).findViewById(R.id.order_action_second).performClick();
        WeShopArgueActivity activity = Robolectric.buildActivity(WeShopArgueActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // An empty message is refused on the client with a toast, and the screen stays open.
        activity.findViewById(R.id.argue_submit).performClick();
        assertTrue(TestServer.waitFor(() -> "请填写维权说明".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.argue_message)).setText("少发了一件");
        // whileFailing makes this route answer HTTP 500 while the lambda runs. The failure toast
        // appears, and the activity still does not finish, so the user can retry.
        TestServer.whileFailing("/weshop/order/WsOrderArgue", () -> {
            activity.findViewById(R.id.argue_submit).performClick();
            assertTrue(TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("加载失败：HTTP 500")));
        });
        assertFalse(activity.isFinishing());
        // This retry reaches the working route, so the screen finishes and the server stores the
        // message under the order's argue.msg.
        activity.findViewById(R.id.argue_submit).performClick();
        assertTrue(TestServer.waitFor(activity::isFinishing));
        assertEquals("少发了一件", orders.getJSONObject(2).getJSONObject("argue").getString("msg"));
    }

    /**
     * Casts the i-th child of the screen's root ViewGroup to a ListView. For type 235, child 0 is
     * the photo list; in the chooser, child 1 is the picture list.
     */
    private static ListView child(BaseActivity activity, int i) {
        return (ListView) ((android.view.ViewGroup) activity.contentLayout.getChildAt(0)).getChildAt(i);
    }

    /**
     * Each row of the photo list is itself a TextView, so its text is read without a findViewById
     * call.
     */
    private static String photoRow(BaseActivity activity, int row) {
        ListView list = child(activity, 0);
        return ((TextView) list.getAdapter().getView(row, null, list)).getText().toString();
    }

    /**
     * Opens type 235 and copies banner.png as shot.png into the app's external pictures directory
     * so that the chooser lists it. The helper then clicks row 0 to start the chooser for a
     * result, checks the first picture, presses done and hands the chooser's result code and
     * intent back. The upload starts from that returned result.
     */
    private static BaseActivity choosePhotoAndUpload() throws Exception {
        BaseActivity activity = open(235, "");
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "shot.png").toPath(), Files.readAllBytes(new File("stubs/server/content/img/banner.png").toPath()));
        ListView list = child(activity, 0);
        list.getAdapter().getView(0, null, list).performClick();
        Intent chooserIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        BaseActivity chooser = Robolectric.buildActivity(BaseActivity.class, chooserIntent).setup().get();
        child(chooser, 1).setItemChecked(0, true);
        chooser.findViewById(R.id.photo_chooser_done).performClick();
        shadowOf(activity).receiveResult(chooserIntent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return activity;
    }

    @Test
    public void evaluationPhotoUploadsWithProgress() throws Exception {
        BaseActivity activity = choosePhotoAndUpload();
        // Row 1 is the chosen photo; its label has two spaces before the status, and the server
        // counts one stored picture.
        assertTrue(TestServer.waitFor(() -> photoRow(activity, 1).equals("shot.png  已上传")));
        assertEquals(1, user.data.getInt("pics"));
    }

    @Test
    public void failedUploadShowsFailed() throws Exception {
        // With the login refused, the upload fails and the row reads 上传失败.
        AppConfig.loginStr = "nobody";
        BaseActivity activity = choosePhotoAndUpload();
        assertTrue(TestServer.waitFor(() -> photoRow(activity, 1).equals("shot.png  上传失败")));
        // Sleeping and then idling the main looper runs any progress updates posted late, so the
        // check sees progress after they ran, which must be 0.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((unnamed.PhotoItem) child(activity, 0).getAdapter().getItem(1)).progress);
    }
}
