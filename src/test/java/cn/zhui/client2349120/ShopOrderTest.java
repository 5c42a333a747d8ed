/*
 * Drives the single-item order screen against the stub server, step by step. open(type, param)
 * wraps an ActionItem in an intent and builds BaseActivity, and order waits until the screen has
 * loaded. Screens started for a result are not launched by Robolectric, so each test takes the
 * started intent from next, builds it with open, and feeds the result code and intent back through
 * receiveResult. Every wait goes through TestServer.waitFor, which runs the main looper so server
 * replies reach the views. setUp must run first, since it starts the server and stores a
 * registered user's login.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;
import cn.zhui.client2349120.view.WeShopReceiverAddressAddView;
import stubserver.Site;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ShareInfo;

/** Buy one item: the order screen (type 230) with its quantity, receivers and submit. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
    private Site.User user;

    @Before
    public void setUp() throws Exception {
        // start() launches the server only the first time in the JVM; registerDevice then gives a
        // user whose login string the next line copies.
        user = TestServer.start().site().registerDevice("shop");
        // AppConfig.loginStr is static, so it stays set for later tests in the same JVM until
        // something changes it, as WebScreensTest does when it sets it to null.
        AppConfig.loginStr = user.loginStr;
    }

    static BaseActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its content is built
        // before the helper returns.
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    static BaseActivity open(int type, String param) {
        ActionItem a = new ActionItem();
        a.type = type;
        a.actionParam = param;
        return open(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", a));
    }

    /** The next screen the activity opened for a result. */
    static Intent next(Activity a) throws Exception {
        // peek leaves the started intent in place while polling, and the get below consumes it, so
        // successive calls return successive started screens in start order.
        assertTrue(TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null));
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /**
     * Depth-first search from v for the first TextView, EditText included, whose whole text equals
     * text; returns null when none matches. Matching is exact, so "−" (a minus sign) never matches
     * an ASCII hyphen, and an input is found by what it currently holds.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void click(Activity a, String text) throws Exception {
        View root = a.getWindow().getDecorView();
        // The text doubles as the failure message, and the wait covers views that appear only
        // after a server reply; the view is looked up again because the lambda keeps no result.
        assertTrue(text, TestServer.waitFor(() -> find(root, text) != null));
        find(root, text).performClick();
    }

    /** The order screen for a goods item, loaded. */
    static WeShopOrderSubmitView order(BaseActivity a) throws Exception {
        // A non-null count view signals that the order data has arrived and the form is built;
        // until then the layout may be empty.
        assertTrue(TestServer.waitFor(() -> a.contentLayout.getChildCount() > 0
                && WeShopOrderSubmitView.getCountView((WeShopOrderSubmitView) a.contentLayout.getChildAt(0)) != null));
        return (WeShopOrderSubmitView) a.contentLayout.getChildAt(0);
    }

    /** A receiver put on file straight on the server. */
    static void seedReceiver(String name) throws Exception {
        // Goes straight to the receiver-add endpoint with a fixed region and address, URL-encoding
        // the name as UTF-8 so non-ASCII names survive the query string.
        HttpClient.request(null, AppConfig.getBaseUrl(RuntimeEnvironment.getApplication(), "")
                + "/weshop/user/WsReceiverAdd.aspx?Province=11&City=1101&District=110101&postCode=310000&address=x"
                + "&mobileNumber=13800000000&receiverName=" + URLEncoder.encode(name, "UTF-8")
                + AppConfig.getCommonParams(RuntimeEnvironment.getApplication()), 0, false, false);
    }

    static String latestMessage() throws Exception {
        // The wait is not asserted, so this reads whichever alert is latest once one exists.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Adds a receiver through the add-address screen: region, fields, save. */
    static Intent addReceiver(Intent addScreen, String name, String mobile) throws Exception {
        BaseActivity add = open(addScreen);
        // Clicking the province view's parent, not the view itself, opens the region picker.
        View form = add.contentLayout.getChildAt(0);
        ((View) WeShopReceiverAddressAddView.getProvinceView((WeShopReceiverAddressAddView) form).getParent()).performClick();
        BaseActivity regions = open(next(add));
        // Each pass picks entry 0 of the list now shown, so the first province, city and district
        // are chosen in turn; the picker then finishes with result 10000, passed back unchanged.
        for (int i = 0; i < 3; i++) {
            ListView list = (ListView) regions.contentLayout.getChildAt(0);
            list.performItemClick(null, 0, 0);
        }
        assertEquals(10000, shadowOf(regions).getResultCode());
        shadowOf(add).receiveResult(addScreen, 10000, shadowOf(regions).getResultIntent());
        assertEquals("西湖区", ((TextView) find(add.getWindow().getDecorView(), "西湖区")).getText().toString());
        // Form children 1 to 4 are the inputs; as filled below they hold street address, receiver
        // name, mobile and postcode.
        EditText[] inputs = new EditText[4];
        for (int i = 0; i < 4; i++) {
            inputs[i] = (EditText) ((ViewGroup) form).getChildAt(i + 1);
        }
        inputs[0].setText("文三路1号");
        inputs[2].setText(mobile);
        inputs[3].setText("310000");
        // The first save lacks only the name and must be refused with the missing-name toast
        // before the name is entered and saved again.
        click(add, "保存");
        assertEquals("请填写收货人姓名！", ShadowToast.getTextOfLatestToast());
        inputs[1].setText(name);
        click(add, "保存");
        // Ends when the screen finishes or another toast replaces the missing-name one, such as a
        // rejected mobile; the return value tells these apart: the result intent when finished,
        // otherwise null.
        TestServer.waitFor(() -> add.isFinishing() || !"请填写收货人姓名！".equals(ShadowToast.getTextOfLatestToast()));
        return add.isFinishing() ? shadowOf(add).getResultIntent() : null;
    }

    @Test
    public void quantityStepsClampAtStockAndTotalFollows() throws Exception {
        WeShopOrderSubmitView v = order(open(230, "&ItemId=101&SkuId=0"));
        assertEquals("¥133.50", WeShopOrderSubmitView.getTotalPriceView(v).getText().toString());
        WeShopOrderSubmitView.getCountView(v).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("5", ((TextView) dialog.findViewById(R.id.maxBuy)).getText().toString());
        // Six presses against a limit of 5 show that "+" stops at the stock.
        for (int i = 0; i < 6; i++) {
            find(dialog.findViewById(R.id.myRange), "+").performClick();
        }
        EditText input = (EditText) find(dialog.findViewById(R.id.myRange), "5");
        assertNotNull("stops at the stock", input);
        // A typed value above the limit is replaced with the limit.
        input.setText("9");
        assertEquals("5", input.getText().toString());
        find(dialog.findViewById(R.id.myRange), "−").performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("4", WeShopOrderSubmitView.getCountView(v).getText().toString());
        // From one piece to four the total goes from 133.50 to 519.00, not 4 × 133.50 = 534.00, so
        // the total is more than the count times one fixed price.
        assertEquals("¥519.00", WeShopOrderSubmitView.getTotalPriceView(v).getText().toString());
        // The test keeps using the first dialog object, so it relies on the count view showing the
        // same Dialog again; lowering to 3 and cancelling must leave the committed 4.
        WeShopOrderSubmitView.getCountView(v).performClick();
        find(dialog.findViewById(R.id.myRange), "−").performClick();
        dialog.findViewById(R.id.btnCancel).performClick();
        WeShopOrderSubmitView.getCountView(v).performClick();
        assertNotNull("a reopened picker shows the committed count", find(dialog.findViewById(R.id.myRange), "4"));
    }

    @Test
    public void withoutReceiverAddScreenOpensAndNewReceiverShows() throws Exception {
        BaseActivity a = open(230, "&ItemId=101&SkuId=0");
        WeShopOrderSubmitView v = order(a);
        click(a, "提交订单");
        // With no receiver on file, submit is refused before any order is sent.
        assertEquals("请填写收货地址！", latestMessage());
        WeShopOrderSubmitView.getReceiverLayout(v).performClick();
        Intent addScreen = next(a);
        assertEquals(211, ((ActionItem) addScreen.getSerializableExtra("ActionItem")).type);
        // The five-digit mobile is rejected, so the add screen stays open and null comes back; the
        // next try builds a fresh add screen from the same intent.
        assertEquals(null, addReceiver(addScreen, "张三", "12345"));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        Intent added = addReceiver(addScreen, "张三", "13800001111");
        // The new receiver comes back under result code 10003; the address line joins province,
        // city, district and street with spaces.
        shadowOf(a).receiveResult(addScreen, 10003, added);
        assertEquals("张三", WeShopOrderSubmitView.getReceiverNameView(v).getText().toString());
        assertEquals("浙江省 杭州市 西湖区 文三路1号", WeShopOrderSubmitView.getAddressView(v).getText().toString());
        assertEquals(View.GONE, WeShopOrderSubmitView.getNoReceiverView(v).getVisibility());
        click(a, "提交订单");
        // Item 101 leads to the pay screen with toUID 601 and a positive TID, while item 202 below
        // leads to a finish screen instead.
        Intent pay = next(a);
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(601L, pay.getLongExtra("toUID", 0));
        assertTrue(pay.getLongExtra("TID", 0) > 0);
    }

    @Test
    public void receiversOnFileOpenTheListAndAPickShows() throws Exception {
        // Seeded in this order, the first receiver on file is the one preselected when the screen
        // loads.
        seedReceiver("李四");
        seedReceiver("王五");
        BaseActivity a = open(230, "&ItemId=202&SkuId=0");
        WeShopOrderSubmitView v = order(a);
        assertEquals("李四", WeShopOrderSubmitView.getReceiverNameView(v).getText().toString());
        WeShopOrderSubmitView.getReceiverLayout(v).performClick();
        Intent listScreen = next(a);
        // Position 1 is the second seeded receiver; the list screen finishes with result 10002,
        // forwarded as is.
        BaseActivity list = open(listScreen);
        ((ListView) list.contentLayout.getChildAt(0)).performItemClick(null, 1, 1);
        assertEquals(10002, shadowOf(list).getResultCode());
        shadowOf(a).receiveResult(listScreen, 10002, shadowOf(list).getResultIntent());
        assertEquals("王五", WeShopOrderSubmitView.getReceiverNameView(v).getText().toString());
        // While the submit route throws, the server answers HTTP 500 and the load-failure alert
        // shows; once restored, the next submit still succeeds, so a failed attempt does not count
        // as submitted.
        TestServer.whileFailing("/weshop/order/WsOrderSubmit", () -> {
            click(a, "提交订单");
            assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("加载失败：HTTP 500")));
        });
        click(a, "提交订单");
        Intent finish = next(a);
        assertEquals(200003, ((ActionItem) finish.getSerializableExtra("ActionItem")).type);
        assertTrue(finish.getBooleanExtra("buyok", false));
        assertEquals(502L, finish.getLongExtra("toUID", 0));
        // A submit after the successful one is refused with the already-submitted message.
        click(a, "提交订单");
        assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "订单已提交，请勿重复提交".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
    }

    @Test
    public void ordersShowTheirTimeAndAGoodsLineOpensItsPage() throws Exception {
        seedReceiver("李四");
        BaseActivity a = open(230, "&ItemId=202&SkuId=0");
        order(a);
        click(a, "提交订单");
        // Consumes the finish screen the submit starts, so the order exists before the list opens.
        next(a);
        BaseActivity mine = open(233, "");
        ListView list = mine.findViewById(R.id.my_orders_list);
        // The adapter appears only after the list loads from the server, so it is polled.
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        View row = list.getAdapter().getView(0, null, list);
        // Minute precision: four-digit year, two-digit month and day, then hours and minutes.
        String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";
        assertTrue(((TextView) row.findViewById(R.id.list_extra)).getText().toString().matches(time));
        row.performClick();
        BaseActivity detail = open(next(mine));
        ListView lines = detail.findViewById(R.id.order_detail_list);
        assertTrue(TestServer.waitFor(() -> lines.getAdapter() != null));
        // In the detail list, row 1 carries the order time and row 0 the goods line.
        assertTrue(((TextView) lines.getAdapter().getView(1, null, lines).findViewById(R.id.order_time)).getText().toString().matches(time));
        lines.getAdapter().getView(0, null, lines).performClick();
        Intent[] page = new Intent[1];
        // Each poll consumes the next started intent into page[0], an array because the lambda
        // cannot assign a local; intents without HtmlPageInfo are passed over until one has it.
        assertTrue(TestServer.waitFor(() -> (page[0] = shadowOf(detail).getNextStartedActivity()) != null && page[0].hasExtra("HtmlPageInfo")));
        ShareInfo goods = (ShareInfo) page[0].getSerializableExtra("HtmlPageInfo");
        assertEquals("书签（赠品）", goods.detail.goods.title);
    }
}
