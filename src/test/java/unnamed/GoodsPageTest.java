/*
 * Robolectric tests for the goods page: what it shows, the album its picture opens, what its
 * buttons, shop row and thumbnails start, and a retry after a failed load. setUp opens goods 801
 * (type 2) through ContentPagesTest.open. It then waits until the loading view is GONE, which the
 * tests take as the end of the load. The static CommodityDetailPageView getters reach the page's
 * child views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2349120.AlbumActivity;
import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.ShareActivity;
import cn.zhui.client2349120.TestServer;
import cn.zhui.client2349120.view.CommodityDetailPageView;

@RunWith(RobolectricTestRunner.class)
public class GoodsPageTest {
    private BaseActivity page;
    private CommodityDetailPageView view;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        page = ContentPagesTest.open(host, 2, 801);
        view = (CommodityDetailPageView) page.contentLayout.getChildAt(0);
        assertTrue(TestServer.waitFor(() -> CommodityDetailPageView.getLoadingView(view).getVisibility() == View.GONE));
    }

    private static String text(TextView t) {
        return t.getText().toString();
    }

    @Test
    public void showsPictureTitlePricesSalesShopAndBrand() throws Exception {
        assertTrue(TestServer.waitFor(() -> CommodityDetailPageView.getPictureView(view).getDrawable() != null));
        assertEquals("保暖羽绒服", text(CommodityDetailPageView.getTitleView(view)));
        assertEquals("¥299.00", text(CommodityDetailPageView.getPriceView(view)));
        TextView original = CommodityDetailPageView.getOriginalPriceView(view);
        assertEquals("¥499.00", text(original));
        // The original price is struck through by a paint flag, not by markup in its text.
        assertTrue((original.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // 299 against 499 is about 0.6 of the original price, shown as "6折".
        assertEquals("6折", text(CommodityDetailPageView.getDiscountView(view)));
        assertEquals("已售 128 件", text(CommodityDetailPageView.getSalesView(view)));
        assertEquals(View.GONE, CommodityDetailPageView.getNoteView(view).getVisibility());
        assertEquals("小王的店", text(CommodityDetailPageView.getShopNameView(view)));
        assertEquals("暖冬", text(CommodityDetailPageView.getBrandNameView(view)));
        assertEquals("立即购买", text(CommodityDetailPageView.getBuyButtonText(view)));
    }

    @Test
    public void pictureOpensTheAlbumAndSwipingMovesOn() throws Exception {
        CommodityDetailPageView.getPictureView(view).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        final TextView n = AlbumActivity.getPageText(album);
        // The album starts at the first picture, and its counter reads position over count: 1/3
        // for three pictures, then 2/3 after index 1 is selected.
        assertTrue(TestServer.waitFor(() -> "1/3".equals(n.getText().toString())));
        Gallery gallery = (Gallery) album.pager.getChildAt(0);
        gallery.setSelection(1);
        assertTrue(TestServer.waitFor(() -> "2/3".equals(n.getText().toString())));

        // The same intent is reused with piclist holding an empty path and one real path; the
        // counter reads 1/2, so the empty entry still counts as a page.
        intent.putExtra("piclist", new String[] {"", AlbumActivity.getPaths(album)[0]});
        AlbumActivity withGap = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        assertTrue(TestServer.waitFor(() -> "1/2".equals(AlbumActivity.getPageText(withGap).getText().toString())));
    }

    @Test
    public void buttonsThumbAndShareRunTheirActions() throws Exception {
        CommodityDetailPageView.getBuyButton(view).performClick();
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(230, ((ActionItem) buy.getSerializableExtra("ActionItem")).type);
        // Buying starts an action of type 230 whose ActionParam carries item id 801 and SkuId 1.
        assertEquals("&ItemId=801&SkuId=1", buy.getStringExtra("ActionParam"));
        CommodityDetailPageView.getExtraButton(view).performClick();
        assertEquals("tel:4008001234", shadowOf(page).getNextStartedActivity().getDataString());
        CommodityDetailPageView.getShareButton(view).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("保暖羽绒服", share.getStringExtra("Title"));
        // ImageURL is the picture's server path made absolute with the test server's address.
        assertEquals("http://127.0.0.1:8765/img/content_goods1.png", share.getStringExtra("ImageURL"));
        CommodityDetailPageView.getShopLayout(view).performClick();
        // Unlike the buttons above, the shop row starts its screen (type 1) only asynchronously.
        assertTrue(TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        assertEquals(1, ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).type);
        AdapterView thumbs = CommodityDetailPageView.getThumbList(view);
        thumbs.getAdapter().getView(0, null, thumbs).performClick();
        assertTrue(TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        // The thumbnail's page carries the title "加厚羽绒服", the same title the retry test expects
        // for record 802.
        ShareInfo thumb = (ShareInfo) shadowOf(page).getNextStartedActivity().getSerializableExtra("HtmlPageInfo");
        assertEquals("加厚羽绒服", thumb.detail.goods.title);
    }

    @Test
    public void aFailedLoadOffersRetry() throws Exception {
        ActionItem item = new ActionItem();
        item.type = 2;
        item.zid = 1;
        item.actionId = 999;
        final CommodityDetailPageView goods = new CommodityDetailPageView(page);
        goods.a(page, item, null);
        // ProgressDialog extends AlertDialog, so the loading dialog is ruled out and only the
        // failure dialog for 999 ends the wait.
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)));
        // The retry reuses this ActionItem, so changing its actionId first makes choice 0 load 802
        // into the same view.
        item.actionId = 802;
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(TestServer.waitFor(() -> "加厚羽绒服".equals(text(CommodityDetailPageView.getTitleView(goods)))));
    }
}
