/*
 * Robolectric tests for the messaging and phone-login screens, run against a local stub server.
 * setUp registers a fresh user on the stub site and puts its login string in AppConfig, so every
 * screen acts as that user. sendToMe posts messages to that user over plain HTTP from newly
 * registered senders. Each test opens a screen through OrdersTest.open with a numeric code and
 * polls with TestServer.waitFor until the asynchronous loads settle. It then checks adapter rows,
 * toasts, dialogs and the data the stub site stored.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2349120.view.WeShopMessageLastListView;
import stubserver.PayRoutes;
import stubserver.Site;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Site site;
    private Site.User me;

    @Before
    public void setUp() throws Exception {
        site = TestServer.start().site();
        // The System.nanoTime suffix gives every test a new user name, so users left on the site
        // by earlier tests never collide with this one.
        me = site.register("me" + System.nanoTime(), "pw");
        // This must be set before any screen is built, because the screens' requests take the
        // login string from AppConfig.
        AppConfig.loginStr = me.loginStr;
    }

    /**
     * Registers a uniquely named sender with an empty password and sends count messages, "你好1" up
     * to "你好" plus count, one GET each. It returns the sender so tests can use its uid and stored
     * data. Opening and closing the stream is enough to make the server handle the request; the
     * response body is ignored.
     */
    private Site.User sendToMe(String name, int count) throws Exception {
        Site.User from = site.register(name + System.nanoTime(), "");
        for (int i = 1; i <= count; i++) {
            new URL("http://127.0.0.1:8765/weshop/message/WsMessageSend.aspx?ToUID=" + PayRoutes.uid(me) + "&msg="
                    + URLEncoder.encode("你好" + i, "UTF-8") + "&LoginStr=" + from.loginStr).openStream().close();
        }
        return from;
    }

    @Test
    public void recentListPagesAndReloadsAfterChat() throws Exception {
        // These calls build 22 conversations: chatty with 150 messages first, then 20 one-message
        // friends, then last. The newest, last, heads the list and chatty comes only after paging.
        sendToMe("chatty", 150);
        for (int i = 0; i < 20; i++) {
            sendToMe("friend", 1);
        }
        sendToMe("last", 1);
        BaseActivity activity = OrdersTest.open(241, "");
        ListView list = activity.findViewById(R.id.message_last_list);
        // A count of 21 is 20 conversations plus one extra row at index 20. That row shows a
        // placeholder while loading and fetches the next page when clicked.
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21));
        View first = list.getAdapter().getView(0, null, list);
        // The three texts are joined and must match: "last" plus the nanoTime digits, then "你好1",
        // then a time as two digits, a dash, two digits, a space and HH:mm.
        assertTrue((OrdersTest.text(first, R.id.message_name) + OrdersTest.text(first, R.id.message_content)
                + OrdersTest.text(first, R.id.message_time)).matches("last\\d+你好1\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Row 1 is a friend who sent exactly one message, so the unread badge reads "1".
        assertEquals("1", OrdersTest.text(list.getAdapter().getView(1, null, list), R.id.message_unread));
        // getChildAt(0) is the row actually laid out in the list, unlike the detached views
        // getView returns, so it has a real size to measure.
        android.widget.ImageView avatar = list.getChildAt(0).findViewById(R.id.message_avatar);
        // Waits for the image to arrive and for layout to finish, so the width and height checked
        // next are final: square and under a quarter of the list width.
        assertTrue(TestServer.waitFor(() -> avatar.getDrawable() != null && !avatar.isLayoutRequested()));
        assertEquals(avatar.getHeight(), avatar.getWidth());
        assertTrue(avatar.getWidth() < list.getWidth() / 4);
        WeShopMessageLastListView recent = (WeShopMessageLastListView) activity.contentLayout.getChildAt(0);
        // While loading, the adapter must not reuse the message row passed in as convertView for
        // index 20. It has to return a separate placeholder view.
        WeShopMessageLastListView.setLoading(recent, true);
        View placeholder = list.getAdapter().getView(20, first, list);
        assertTrue("a loading placeholder is not a message row", placeholder != null && placeholder != first);
        WeShopMessageLastListView.setLoading(recent, false);
        // Clicking the extra row loads the second page. The count becomes 22, all conversations
        // with no extra row, and chatty lands at index 21.
        list.getAdapter().getView(20, null, list).performClick();
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() == 22));
        View chattyRow = list.getAdapter().getView(21, null, list);
        // chatty's 150 unread messages are shown capped as "99+".
        assertEquals("99+", OrdersTest.text(chattyRow, R.id.message_unread));
        chattyRow.performClick();
        // The chat screen is started for a result. Its intent is replayed in a new BaseActivity to
        // check that all 150 history entries load.
        Intent chat = shadowOf(activity).getNextStartedActivityForResult().intent;
        BaseActivity chatScreen = Robolectric.buildActivity(BaseActivity.class, chat).setup().get();
        ListView history = chatScreen.findViewById(R.id.message_history_list);
        assertTrue(TestServer.waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() == 150));
        // Returning a result for the chat intent reloads the list from the first page, back to 21
        // rows. After paging again, chatty's unread badge is hidden because the chat was viewed.
        shadowOf(activity).receiveResult(chat, 60235, null);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() == 21));
        list.getAdapter().getView(20, null, list).performClick();
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() == 22
                && list.getAdapter().getView(21, null, list).findViewById(R.id.message_unread).getVisibility() == View.INVISIBLE));
    }

    @Test
    public void chatShowsHistoryAndSendingAddsIt() throws Exception {
        // The seller's two messages make the history start at 2 rows. Opening code 240 with toUID
        // targets the chat with that seller.
        Site.User seller = sendToMe("seller", 2);
        BaseActivity chat = OrdersTest.open(240, "&toUID=" + PayRoutes.uid(seller));
        ListView history = chat.findViewById(R.id.message_history_list);
        assertTrue(TestServer.waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2));
        // With the input empty, the click only shows a toast; the history stays at 2.
        chat.findViewById(R.id.send_message_button).performClick();
        assertTrue(TestServer.waitFor(() -> "请输入消息内容".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) chat.findViewById(R.id.send_message_input)).setText("什么时候发货？");
        chat.findViewById(R.id.send_message_button).performClick();
        assertTrue(TestServer.waitFor(() -> history.getAdapter().getCount() == 3));
        assertEquals("什么时候发货？", OrdersTest.text(history.getAdapter().getView(2, null, history), R.id.history_title));
        // The stub site keeps each user's chats keyed by the other user's uid. The seller now has
        // exactly one unread message from me.
        assertEquals(1, seller.data.getJSONObject("chats").getJSONObject(String.valueOf(PayRoutes.uid(me))).getInt("unread"));
    }

    @Test
    public void askingACodeChecksThePhoneThenCountsDown() throws Exception {
        BaseActivity activity = OrdersTest.open(238, "");
        TextView send = activity.findViewById(R.id.login_send_code);
        // Phone checks run in order: empty input gives one toast, fewer than 11 digits gives
        // another, and 11 digits starts the countdown.
        send.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.login_phone)).setText("1380000");
        send.performClick();
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.login_phone)).setText("13800000001");
        send.performClick();
        assertTrue(TestServer.waitFor(() -> !send.isEnabled() && send.getText().toString().equals("60秒后重新获取")));
        // Advancing the main looper by 61 simulated seconds runs out the 60-second countdown, so
        // the button is enabled again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        // The stub server records the code it "sent" to each phone, and later tests read that code
        // back.
        assertTrue(TestServer.waitFor(() -> PayRoutes.sentCode("13800000001") != null));
    }

    @Test
    public void loginChecksTheCode() throws Exception {
        BaseActivity activity = OrdersTest.open(238, "");
        ((EditText) activity.findViewById(R.id.login_phone)).setText("13900000002");
        activity.findViewById(R.id.login_send_code).performClick();
        assertTrue(TestServer.waitFor(() -> PayRoutes.sentCode("13900000002") != null));
        ((EditText) activity.findViewById(R.id.login_code)).setText("x" + PayRoutes.sentCode("13900000002"));
        activity.findViewById(R.id.login_phone_submit).performClick();
        assertTrue(TestServer.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && "验证码不正确".equals(String.valueOf(shadowOf(d).getMessage()));
        }));
        ((EditText) activity.findViewById(R.id.login_code)).setText(PayRoutes.sentCode("13900000002"));
        activity.findViewById(R.id.login_phone_submit).performClick();
        assertTrue(TestServer.waitFor(activity::isFinishing));
        // A correct code finishes the screen and installs the login string of the site user
        // registered under the phone number.
        assertEquals(site.byName("13900000002").loginStr, AppConfig.loginStr);
    }
}
