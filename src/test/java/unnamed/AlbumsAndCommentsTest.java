package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import cn.zhui.client2349120.component.LayoutRelative;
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
        final ListView list = (ListView) covers("&ShopID=1").getChildAt(0);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null));
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("冬装(2)", ((TextView) row.findViewById(R.id.album_cover_list_item_title)).getText().toString());
        ImageView cover = row.findViewById(R.id.album_cover_list_item_image);
        assertTrue(TestServer.waitFor(() -> cover.getDrawable() != null));
        row.performClick();
        WeShopAlbumView album = (WeShopAlbumView) host.contentLayout.getChildAt(0);
        assertEquals("小王的店 - 冬装", ((TextView) album.getChildAt(0)).getText().toString());
        assertEquals(2, ((android.widget.GridView) album.getChildAt(1)).getAdapter().getCount());
    }

    @Test
    public void anUnknownShopSaysSo() throws Exception {
        covers("&ShopID=9");
        assertTrue(TestServer.waitFor(() -> "没有这家店：9".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void commentsShow() throws Exception {
        ActionItem item = new ActionItem();
        item.actionParam = "&CommentOf=801";
        LayoutRelative container = new LayoutRelative(host);
        new CommentLoadTask(host, item, -1, null, container,
                new RelativeLayout.LayoutParams(-1, -1)).execute();
        assertTrue(TestServer.waitFor(() -> container.getChildCount() == 1));
        ListView list = (ListView) ((WeShopCommentListView) container.getChildAt(0)).getChildAt(0);
        assertEquals(3, list.getAdapter().getCount());
    }
}
