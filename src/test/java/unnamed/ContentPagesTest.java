/*
 * Robolectric tests for the screens that actions open: an article in a WebView with its links,
 * download prompt, menu settings and share button, a weibo post, a person page, and a retry after
 * a failed load. open is the shared entry point, also used by the other test classes. It runs an
 * ActionItem through ActionDispatcher, waits for the intent that is started and builds a
 * BaseActivity from it. html returns what a WebView was last given through loadDataWithBaseURL, so
 * page checks look at generated HTML rather than drawn output.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.ImageViewDialogActivity;
import cn.zhui.client2349120.ShareActivity;
import cn.zhui.client2349120.TestServer;
import cn.zhui.client2349120.view.ContentShowView;
import cn.zhui.client2349120.view.PersonDetailPageView;
import cn.zhui.client2349120.view.WeiboDetailPageView;

@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {
    private BaseActivity host;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Runs the action from a page as a tap would and opens the screen it starts. */
    static BaseActivity open(BaseActivity from, int type, int actionId) throws Exception {
        ActionItem item = new ActionItem();
        item.type = type;
        item.zid = 1;
        item.actionId = actionId;
        // In these tests the type picks the screen (1 article, 2 goods, 3 weibo, 301 person) and
        // actionId picks the record; the start comes asynchronously, so it is polled for.
        ActionDispatcher.runAction(from, item, null);
        final BaseActivity a = from;
        assertTrue(TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent without HtmlPageInfo fails here, before any activity is built from it.
        assertNotNull(intent.getSerializableExtra("HtmlPageInfo"));
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    static String html(WebView web) {
        // Throws NullPointerException while nothing has been loaded, which is why the weibo test
        // waits for a non-null load first.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void articleShowsItsHtmlAndALinkRunsItsAction() throws Exception {
        BaseActivity page = open(host, 1, 501);
        ContentShowView view = (ContentShowView) page.contentLayout.getChildAt(0);
        WebView web = ContentShowView.getWebView(view);
        assertTrue(html(web).contains("全场商品八折起"));
        assertTrue(html(web).contains("max-width:"));
        // action:1 starts the dialer at once; no wait comes before the check.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:1");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void aDownloadLinkAsksThenOpensTheAddress() throws Exception {
        BaseActivity page = open(host, 1, 501);
        WebView web = ContentShowView.getWebView((ContentShowView) page.contentLayout.getChildAt(0));
        // The arguments are URL, user agent, content disposition, MIME type and length. The
        // listener first asks in a dialog, and only the positive button leads, asynchronously, to
        // an ACTION_VIEW of the same URL.
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:8765/img/banner.png", "", "", "image/png", 1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8765/img/banner.png", view.getDataString());
    }

    @Test
    public void menuSettingsChangeThePageAndAreRemembered() throws Exception {
        BaseActivity page = open(host, 1, 501);
        final WebView web = ContentShowView.getWebView((ContentShowView) page.contentLayout.getChildAt(0));
        // The page fills this RoboMenu, and items are addressed by index: 0 night mode, 2 images,
        // 3 text size.
        Menu menu = new RoboMenu(page);
        page.onCreateOptionsMenu(menu);
        assertEquals("夜间模式", menu.getItem(0).getTitle().toString());
        click(menu.getItem(0));
        // Night mode regenerates the HTML with a black background and stores NightMode true in the
        // "htmlshow" preferences, so the setting outlives the page.
        assertTrue(TestServer.waitFor(() -> html(web).contains("background:#000000")));
        assertTrue(page.getSharedPreferences("htmlshow", 0).getBoolean("NightMode", false));
        click(menu.getItem(2));
        // Turning images off strips the img tags and stores ShowImg 0; the default of 1 in the
        // read makes an unset value fail the check.
        assertTrue(TestServer.waitFor(() -> !html(web).contains("<img")));
        assertEquals(0, page.getSharedPreferences("htmlshow", 0).getInt("ShowImg", 1));
        click(menu.getItem(3));
        // Choice 2 in the size list stores the TextAppearance_Large style id as txtSize and sets
        // the text zoom to 130 percent.
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(sizes).clickOnItem(2);
        assertEquals(android.R.style.TextAppearance_Large, page.getSharedPreferences("htmlshow", 0).getInt("txtSize", 0));
        assertEquals(130, web.getSettings().getTextZoom());
    }

    private static void click(MenuItem item) throws Exception {
        // The private listener field is looked up by name, so an item class without a field called
        // menuItemClickListener throws NoSuchFieldException before anything is clicked.
        java.lang.reflect.Field f = item.getClass().getDeclaredField("menuItemClickListener");
        f.setAccessible(true);
        ((MenuItem.OnMenuItemClickListener) f.get(item)).onMenuItemClick(item);
    }

    @Test
    public void shareButtonOpensTheShareScreenWithTheTitle() throws Exception {
        BaseActivity page = open(host, 1, 501);
        ContentShowView view = (ContentShowView) page.contentLayout.getChildAt(0);
        ((android.view.ViewGroup) view.getChildAt(0)).getChildAt(1).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("年终促销开始了", share.getStringExtra("Title"));
    }

    @Test
    public void weiboPageShowsThePost() throws Exception {
        BaseActivity page = open(host, 3, 601);
        WeiboDetailPageView view = (WeiboDetailPageView) page.contentLayout.getChildAt(0);
        final WebView web = (WebView) view.getChildAt(0);
        // The post is loaded after setup, so html is called only once a load has happened.
        assertTrue(TestServer.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(html(web).contains("新货"));
    }

    @Test
    public void personPageShowsHeaderStatsButtonsAndEntries() throws Exception {
        BaseActivity page = open(host, 301, 701);
        final PersonDetailPageView view = (PersonDetailPageView) page.contentLayout.getChildAt(0);
        final ListView list = PersonDetailPageView.getListView(view);
        // The test treats a set adapter as the sign that the header, counts and buttons have been
        // filled as well.
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null));
        assertEquals("小王", PersonDetailPageView.getNameView(view).getText().toString());
        assertEquals("256", PersonDetailPageView.getThirdCountView(view).getText().toString());
        assertEquals("已关注", PersonDetailPageView.getPrimaryButton(view).getText().toString());
        assertFalse(PersonDetailPageView.getSecondaryButton(view).isEnabled());
        assertEquals("私信", PersonDetailPageView.getSecondaryButton(view).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The banner of the first entry opens ImageViewDialogActivity with the picture's server
        // path as SourceID, not a full URL.
        row.findViewById(cn.zhui.client2349120.R.id.person_list_entry_banner).performClick();
        Intent image = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageViewDialogActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("/img/content_goods1.png", image.getStringExtra("SourceID"));
        android.view.View quoted = list.getAdapter().getView(1, null, list);
        assertEquals("赞：8", ((TextView) quoted.findViewById(cn.zhui.client2349120.R.id.person_list_entry_agree)).getText().toString());
    }

    @Test
    public void aFailedPersonLoadOffersRetry() throws Exception {
        ActionItem item = new ActionItem();
        item.type = 301;
        item.zid = 1;
        item.actionId = 999;
        PersonDetailPageView view = new PersonDetailPageView(host);
        view.a(host, item, null);
        // ProgressDialog extends AlertDialog, so it is ruled out here; the wait ends only on the
        // failure dialog that actionId 999 brings.
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The same ActionItem is changed before the retry, so choice 0 of the dialog can load
        // record 701 only if the retry reuses that object.
        item.actionId = 701;
        shadowOf(dialog).clickOnItem(0);
        final ListView list = PersonDetailPageView.getListView(view);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null));
    }
}
