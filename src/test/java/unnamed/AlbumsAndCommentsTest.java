/*
 * Robolectric tests for the shop album screens and the comment list, run against TestServer. Each
 * test starts the server and a host BaseActivity. tapArticleLink opens article 501 through
 * ContentPagesTest.open, feeds an "action:n" URL to its WebViewClient and builds the screen that
 * link starts. covers builds a WeShopAlbumCoverView by hand for a given actionParam. Results that
 * come later are polled for with TestServer.waitFor, and each screen's content view sits at index
 * 0 of contentLayout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.TestServer;
import cn.zhui.client2349120.view.ContentShowView;
import cn.zhui.client2349120.view.WeShopAlbumCoverView;
import cn.zhui.client2349120.view.WeShopAlbumView;
import cn.zhui.client2349120.view.WeShopCommentListView;

@RunWith(RobolectricTestRunner.class)
public class AlbumsAndCommentsTest {
    private BaseActivity host;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Opens the shop's article and taps its link to action n; the screen that starts. */
    private BaseActivity tapArticleLink(int n) throws Exception {
        BaseActivity article = ContentPagesTest.open(host, 1, 501);
        WebView web = ContentShowView.getWebView((ContentShowView) article.contentLayout.getChildAt(0));
        // The URL goes straight to the client, as a link tap would; an action: URL starts another
        // screen instead of loading a page, and does so asynchronously, hence the wait below.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:" + n);
        assertTrue(TestServer.waitFor(() -> shadowOf(article).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(article).getNextStartedActivity()).setup().get();
    }

    private WeShopAlbumCoverView covers(String param) {
        ActionItem shop = new ActionItem();
        shop.title = "小王的店";
        shop.actionParam = param;
        WeShopAlbumCoverView view = new WeShopAlbumCoverView(host);
        host.contentLayout.addView(view);
        view.show(host, shop);
        return view;
    }

    @Test
    public void albumListShowsCoversAndATapShowsTheAlbum() throws Exception {
        BaseActivity page = tapArticleLink(3);
        final ListView list = (ListView) ((WeShopAlbumCoverView) page.contentLayout.getChildAt(0)).getChildAt(0);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null));
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The title joins album name and picture count: "冬装(2)" for two pictures, which the grid's
        // count of 2 further down matches.
        assertEquals("冬装(2)", ((TextView) row.findViewById(R.id.album_cover_list_item_title)).getText().toString());
        ImageView cover = row.findViewById(R.id.album_cover_list_item_image);
        assertTrue(TestServer.waitFor(() -> cover.getDrawable() != null));
        // The tap replaces the cover list with a WeShopAlbumView at the same index, headed by the
        // shop title, " - " and the album name.
        row.performClick();
        WeShopAlbumView album = (WeShopAlbumView) page.contentLayout.getChildAt(0);
        assertEquals("小王的店 - 冬装", ((TextView) album.getChildAt(0)).getText().toString());
        assertEquals(2, ((android.widget.GridView) album.getChildAt(1)).getAdapter().getCount());
    }

    @Test
    public void anUnknownShopSaysSo() throws Exception {
        covers("&ShopID=9");
        // Shop 9 is unknown to the server, and the failure shows only as a toast that names the
        // shop ID.
        assertTrue(TestServer.waitFor(() -> "没有这家店：9".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void commentsShowTheirNamesAndTexts() throws Exception {
        BaseActivity page = tapArticleLink(2);
        ListView list = (ListView) ((WeShopCommentListView) page.contentLayout.getChildAt(0)).getChildAt(0);
        // The count is checked without waiting, so the three comments must already be in the
        // adapter once the started screen's setup returns.
        assertEquals(3, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("买家乙  12-03", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("发货快。", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }
}
