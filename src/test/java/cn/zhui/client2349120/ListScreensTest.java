/*
 * Drives the paged list screens end to end. Each test builds an action item of type 250 whose kind
 * picks the screen layout, lets ActionDispatcher start the screen from a host activity, then
 * builds the started activity from that intent and takes its ListScreen and AdapterView. Every
 * wait pairs a condition with the screen not loading, so assertions run only on a settled page.
 * Tests cover paging by scrolling, tab ordering, group filters, row buttons, and how failed
 * statuses and thrown loads surface as dialogs.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2349120.view.CListGridView;
import cn.zhui.client2349120.view.ListScreen;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.BannerItem;
import unnamed.FooterGridItem;
import unnamed.FooterItem;
import unnamed.GridImageItem;

/** The paged list screens, opened as the dispatcher opens them, on the stand-in's lists. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Both are overwritten by every openOnly call, so after a test opens a second screen they
     * refer only to that newest screen.
     */
    private BaseActivity activity;
    private ListScreen screen;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Registers a fresh device on the site and stores its login string in AppConfig;
        // deletingAnAlbumRemovesIt later looks this same login up on the site to check the
        // server-side effect.
        AppConfig.loginStr = TestServer.start().site().registerDevice("lists").loginStr;
    }

    private AdapterView open(int kind, String path, String param) throws Exception {
        AdapterView list = openOnly(kind, path, param);
        waitIdle(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Unlike open, this does not wait for an adapter, so tests whose load fails can use it without
     * blocking on a list that never fills.
     */
    private AdapterView openOnly(int kind, String path, String param) throws Exception {
        ActionItem item = new ActionItem();
        item.type = 250;
        item.kind = kind;
        item.pageUrl = path;
        item.actionParam = param;
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // runAction only records an intent on the host; the screen's activity exists only once it
        // is built from getNextStartedActivity, and the screen is taken to be the first child of
        // contentLayout.
        ActionDispatcher.runAction(host, item, null);
        activity = Robolectric.buildActivity(BaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        screen = (ListScreen) activity.contentLayout.getChildAt(0);
        return ListScreen.getListView(screen);
    }

    private void waitIdle(java.util.function.BooleanSupplier done) throws Exception {
        // Requiring the screen to be idle as well keeps a condition that turns true mid-load from
        // letting the test continue while a request is still in flight.
        assertTrue(TestServer.waitFor(() -> done.getAsBoolean() && !ListScreen.isLoading(screen)));
    }

    private static String title(Object item) {
        // Only banner and grid image items are handled; a footer or any other item type fails the
        // cast.
        return item instanceof BannerItem ? ((BannerItem) item).title : ((GridImageItem) item).title;
    }

    private static Object last(AdapterView list) {
        return list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    /** Scrolls a list to its end, as far as a screen of the given height lays it out. */
    private void scrollToEnd(AdapterView list, int height) throws Exception {
        // The count is captured before scrolling so the wait can detect any change, growth by a
        // page or a drop when the footer is removed; if the list never reaches its end at this
        // height, the count stays put and the wait fails.
        int before = list.getAdapter().getCount();
        ((AbsListView) list).setSelection(before - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        waitIdle(() -> list.getAdapter().getCount() != before);
    }

    @Test
    public void listPagesToItsLastPage() throws Exception {
        // Worked numbers: 51 rows is 50 items plus the trailing footer checked below; one scroll
        // to the end gives 60 rows ending in "资讯 60", so the footer is gone once the last page is
        // in.
        AdapterView list = open(0, "/list/Items", "&ListID=news");
        assertEquals("资讯", activity.getTitle().toString());
        assertEquals(51, list.getAdapter().getCount());
        assertTrue(last(list) instanceof FooterItem);
        scrollToEnd(list, 800);
        assertEquals(60, list.getAdapter().getCount());
        assertEquals("资讯 60", title(last(list)));
        // Refresh returns the list to its first page, so the count falls back to 51.
        activity.refreshListener.onRefresh();
        waitIdle(() -> list.getAdapter().getCount() == 51);
    }

    @Test
    public void groupRowFiltersAndButtonsRunActions() throws Exception {
        // Kind 1 ends in a grid footer; row 2 carries a ">>" button that opens a dialog of four
        // choices, while row 0's single "咨询" action dials straight away.
        AdapterView list = open(1, "/list/Items", "&ListID=catalog");
        assertTrue(last(list) instanceof FooterGridItem);
        View row = list.getAdapter().getView(2, null, list);
        Button button = row.findViewById(R.id.list_action_button);
        assertEquals(">>", button.getText().toString());
        button.performClick();
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        Button single = list.getAdapter().getView(0, null, list).findViewById(R.id.list_action_button);
        assertEquals("咨询", single.getText().toString());
        single.performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        // Clicking the row itself filters the list to that group, so a banner "家居 1" becomes the
        // first item and only 3 rows remain.
        row.performClick();
        waitIdle(() -> list.getAdapter().getItem(0) instanceof BannerItem);
        assertEquals("家居 1", title(list.getAdapter().getItem(0)));
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void deletingAnAlbumRemovesIt() throws Exception {
        AdapterView list = open(1, "/list/Items", "&ListID=albums");
        assertTrue(last(list) instanceof FooterItem);
        // At height 200, a single scroll to the end brings the albums list to 13 rows.
        scrollToEnd(list, 200);
        assertEquals(13, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        ((Button) row.findViewById(R.id.list_action_button)).performClick();
        assertEquals("相册 2", title(list.getAdapter().getItem(0)));
        stubserver.Site site = TestServer.start().site();
        assertTrue(TestServer.waitFor(() -> site.byLogin(AppConfig.loginStr).data.has("done")));
        AdapterView again = open(1, "/list/Items", "&ListID=albums");
        assertEquals("相册 2", title(again.getAdapter().getItem(0)));
    }

    @Test
    public void galleryPagesOnSwipeAndTabsSort() throws Exception {
        // In the gallery kind, 11 rows grow to 21 after selecting index 9, one more page of ten.
        AdapterView gallery = open(2, "/list/Items", "&ListID=news");
        assertEquals(11, gallery.getAdapter().getCount());
        gallery.setSelection(9);
        waitIdle(() -> gallery.getAdapter().getCount() == 21);
        // The tab strip is the screen's second child; its first tab, "最新", puts "资讯 60" first and
        // resets the gallery to a single page of 11.
        AdapterView tabs = (AdapterView) screen.getChildAt(1);
        View tab = tabs.getAdapter().getView(0, null, tabs);
        assertEquals("最新", ((TextView) tab.findViewById(R.id.actionitem_name)).getText().toString());
        tab.findViewById(R.id.actionitem_name).performClick();
        waitIdle(() -> "资讯 60".equals(title(gallery.getAdapter().getItem(0))));
        assertEquals(11, gallery.getAdapter().getCount());
    }

    @Test
    public void groupPicturesFilterGalleryAndGrids() throws Exception {
        // The gallery, grid and picture-grid kinds all filter by group when a group cell is
        // clicked, which turns their first item into a banner.
        AdapterView gallery = open(2, "/list/Items", "&ListID=catalog");
        gallery.getAdapter().getView(0, null, gallery).performClick();
        waitIdle(() -> gallery.getAdapter().getItem(0) instanceof BannerItem);
        assertEquals("服装 1", title(gallery.getAdapter().getItem(0)));
        AdapterView grid = open(3, "/list/Items", "&ListID=regions");
        assertEquals(3, grid.getAdapter().getCount());
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        // The wait checks the decoded bitmap's width against the grid's image size, so a drawable
        // that is present but not yet scaled does not count.
        int side = CListGridView.getImageSize((CListGridView) screen);
        assertTrue(TestServer.waitFor(() -> cell.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth() == side));
        grid.getAdapter().getView(1, null, grid).performClick();
        waitIdle(() -> grid.getAdapter().getCount() == 4);
        assertEquals("华东 1 区", title(grid.getAdapter().getItem(0)));
        AdapterView tabs = (AdapterView) screen.getChildAt(1);
        tabs.getAdapter().getView(0, null, tabs).findViewById(R.id.actionitem_name).performClick();
        waitIdle(() -> "华东 4 区".equals(title(grid.getAdapter().getItem(0))));
        AdapterView cells = open(4, "/list/Items", "&ListID=catalog");
        cells.getAdapter().getView(1, null, cells).performClick();
        waitIdle(() -> cells.getAdapter().getItem(0) instanceof BannerItem);
        assertEquals("数码 1", title(cells.getAdapter().getItem(0)));
    }

    @Test
    public void gridOfPicturesPagesOnScroll() throws Exception {
        // The picture grid goes from exactly 10 to exactly 20 after one scroll at height 200.
        AdapterView grid = open(4, "/list/Items", "&ListID=news");
        assertEquals(10, grid.getAdapter().getCount());
        scrollToEnd(grid, 200);
        assertEquals(20, grid.getAdapter().getCount());
    }

    @Test
    public void listTabsSwitchTheOrder() throws Exception {
        // Kinds 0, 1 and 4 share the tab behaviour: tab 0 puts "资讯 60" first, tab 1 restores "资讯
        // 1", and the progress dialog must be closed after each switch.
        for (int kind : new int[] {0, 1, 4}) {
            AdapterView list = open(kind, "/list/Items", "&ListID=news");
            assertEquals("资讯 1", title(list.getAdapter().getItem(0)));
            AdapterView tabs = (AdapterView) screen.getChildAt(1);
            tabs.getAdapter().getView(0, null, tabs).findViewById(R.id.actionitem_name).performClick();
            waitIdle(() -> "资讯 60".equals(title(list.getAdapter().getItem(0))));
            assertFalse(ListScreen.getProgressDialog(screen).isShowing());
            tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.actionitem_name).performClick();
            waitIdle(() -> "资讯 1".equals(title(list.getAdapter().getItem(0))));
            assertFalse(ListScreen.getProgressDialog(screen).isShowing());
        }
    }

    @Test
    public void failedStatusShowsMessageAndChoices() throws Exception {
        // An unknown ListID returns a failed status: its message becomes the title of a two-choice
        // dialog and also the "text" entry of row 0, which is a Map rather than a list item.
        AdapterView list = open(0, "/list/Items", "&ListID=nope");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有这个列表：nope", shadowOf(dialog).getTitle().toString());
        assertEquals(2, dialog.getListView().getCount());
        Adapter rows = list.getAdapter();
        assertEquals("没有这个列表：nope", ((java.util.Map) rows.getItem(0)).get("text"));
    }

    @Test
    public void thrownLoadOffersRetryAndExit() throws Exception {
        // Clearing earlier dialogs keeps the wait below from being met by one left over from a
        // previous test; the missing path makes the load throw, its message names HTTP 404, and
        // the negative button finishes the activity.
        ShadowAlertDialog.reset();
        openOnly(0, "/list/Missing", "");
        assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("HTTP 404"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(TestServer.waitFor(activity::isFinishing));
    }

    @Test
    public void gridAndMapThrownLoadCancelClosesTheScreen() throws Exception {
        // For the grid and map kinds a thrown load shows a list dialog instead, and choosing item
        // 1 closes the screen.
        for (int kind : new int[] {3, 5}) {
            ShadowAlertDialog.reset();
            openOnly(kind, "/list/Missing", "");
            assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().getListView() != null));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(2, dialog.getListView().getCount());
            shadowOf(dialog.getListView()).performItemClick(1);
            assertTrue(TestServer.waitFor(activity::isFinishing));
        }
    }
}
