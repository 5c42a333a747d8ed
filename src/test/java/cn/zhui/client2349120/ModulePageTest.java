/*
 * Robolectric tests for server-driven module pages. A page is opened either the way a tap on the
 * home grid's first category opens it, or directly from an ActionItem intent. Recursive helpers
 * walk view trees to find views by type and exact text, collect visible texts, and pick out the
 * latest list dialog. Every opened page passes through track, and the @After hook waits until no
 * ModulePageView in those pages is still loading before clearing the list. The tests cover
 * rendering, taps and the intents and extras they start, the search URL, WebView link schemes,
 * gallery swiping and auto-paging, and the error dialogs.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2349120.component.MyGallery;
import unnamed.ActionItem;
import unnamed.ShareInfo;

@RunWith(RobolectricTestRunner.class)
public class ModulePageTest {
    /**
     * Static so that the helpers can register pages. It is emptied after every test by settle.
     */
    private static final ArrayList<BaseActivity> opened = new ArrayList<BaseActivity>();

    private static BaseActivity track(BaseActivity page) {
        opened.add(page);
        return page;
    }

    /** Lets the pages' loads end within their test, so none reaches into the next one. */
    @After
    public void settle() throws Exception {
        // The result of waitFor is not asserted, so a page that never settles does not fail the
        // test here.
        TestServer.waitFor(() -> opened.stream().noneMatch(p -> loading(p.getWindow().getDecorView())));
        opened.clear();
    }

    /**
     * Depth-first search that returns true as soon as any ModulePageView in the tree reports it is
     * loading. It does not search below a ModulePageView.
     */
    private static boolean loading(View v) {
        if (v instanceof cn.zhui.client2349120.view.ModulePageView) {
            return cn.zhui.client2349120.view.ModulePageView.isLoading((cn.zhui.client2349120.view.ModulePageView) v);
        }
        // The instanceof check is part of the loop condition, so a leaf view skips the loop and
        // the method returns false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (loading(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Opens the page of the home's "资讯" category the way a tap on it does. */
    static BaseActivity openNewsFromHome() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        GridView grid = home.findViewById(R.id.category_grid);
        assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null));
        // Clicks the view the adapter builds for position 0, so this relies on the click handling
        // that getView attaches to the row.
        grid.getAdapter().getView(0, null, grid).performClick();
        // Peeking leaves the intent queued, so getNextStartedActivity below still takes it.
        assertTrue(TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return track(Robolectric.buildActivity(BaseActivity.class, intent).setup().get());
    }

    /**
     * Builds an ActionItem with type 10 and asyncType 1. It carries the module name in sourceId
     * and a query fragment such as "&Category=food" in actionParam.
     */
    static BaseActivity open(String module, String param) {
        ActionItem item = new ActionItem();
        item.type = 10;
        item.asyncType = 1;
        item.sourceId = module;
        item.actionParam = param;
        Intent intent = new Intent().setClassName("cn.zhui.client2349120", BaseActivity.class.getName())
                .putExtra("ActionItem", item);
        return track(Robolectric.buildActivity(BaseActivity.class, intent).setup().get());
    }

    /**
     * Pre-order walk that adds the text of each visible TextView, Button and EditText included.
     * Only the view's own visibility is checked, so text inside a hidden parent is still
     * collected.
     */
    static void texts(View v, ArrayList<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Returns the first match depth-first, or null. A null text matches any view of the type.
     * Otherwise only a TextView, or a subclass, whose text is exactly equal matches. Because &&
     * binds tighter than ||, the TextView check applies only when text is given.
     */
    static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || v instanceof TextView && ((TextView) v).getText().toString().equals(text))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The latest dialog when it is a list to choose from. */
    static AlertDialog chooser() {
        // ProgressDialog is excluded because it extends AlertDialog. The method gives null when
        // the latest dialog has no list.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog)
                && ((AlertDialog) d).getListView() != null ? (AlertDialog) d : null;
    }

    static View rowOf(View label) {
        return (View) label.getParent();
    }

    @Test
    public void nativePageShowsArticlesAndImages() throws Exception {
        BaseActivity page = openNewsFromHome();
        ArrayList<String> shown = new ArrayList<String>();
        // Waits for one article title first, so the whole list is present before texts are
        // collected.
        assertTrue(TestServer.waitFor(() -> find(page.contentLayout, TextView.class, "年终促销开始了") != null));
        texts(page.contentLayout, shown);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("最新资讯", "新店地址", "本周菜单", "全部资讯", "美食")));
        // The icon is looked up in the label's parent row, so this depends on the title and icon
        // being siblings.
        ImageView icon = rowOf(find(page.contentLayout, TextView.class, "年终促销开始了")).findViewById(R.id.iconImageView);
        assertTrue(TestServer.waitFor(() -> icon.getDrawable() != null));
        assertTrue(TestServer.waitFor(() -> page.contentLayout.findViewWithTag("imageBar") != null));
    }

    /** Taps the item showing this text, as a finger would, and gives the screen it opens. */
    static Intent tap(BaseActivity page, String text) throws Exception {
        assertTrue(text, TestServer.waitFor(() -> find(page.contentLayout, TextView.class, text) != null));
        View v = find(page.contentLayout, TextView.class, text);
        // Climbs from the label to the nearest ancestor with a click listener. The label must sit
        // inside a clickable view.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // A one-element array lets the lambda store the intent it polls, because captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        assertTrue(text, TestServer.waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        return next[0];
    }

    @Test
    public void newsItemsOpenWhatTheyName() throws Exception {
        BaseActivity page = openNewsFromHome();
        // Each pair is a label to tap and the title expected in the HtmlPageInfo extra. For
        // example, "店长小王" opens a page titled "小王".
        for (String[] item : new String[][] {{"年终促销开始了", "年终促销开始了"}, {"店长小王", "小王"}, {"小王的微博", "小王的微博"}}) {
            assertEquals(item[1], ((ShareInfo) tap(page, item[0]).getSerializableExtra("HtmlPageInfo")).title);
        }
        // The picture labelled "红" passes its image path as SourceID.
        assertEquals("/img/mod_photo1.png", tap(page, "红").getStringExtra("SourceID"));
        Intent food = tap(page, "美食");
        assertEquals("&Category=food", food.getStringExtra("ActionParam"));
        assertNotNull(food.getSerializableExtra("ModulePage"));
        ((MyGallery) page.contentLayout.findViewById(R.id.gallery)).performItemClick(null, 0, 0);
        assertTrue(TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        ShareInfo goods = (ShareInfo) shadowOf(page).getNextStartedActivity().getSerializableExtra("HtmlPageInfo");
        assertEquals("保暖羽绒服", goods.detail.goods.title);
    }

    @Test
    public void articleWithSeveralActionsRunsItsDefault() throws Exception {
        BaseActivity page = openNewsFromHome();
        assertTrue(TestServer.waitFor(() -> find(page.contentLayout, TextView.class, "新店地址") != null));
        // The row itself is clicked, not a child. When an article has several actions, the default
        // one runs. The page it opens loads HTML containing the "actionitems:1" link.
        rowOf(find(page.contentLayout, TextView.class, "新店地址")).performClick();
        Intent[] next = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        assertNotNull(next[0].getSerializableExtra("ModulePage"));
        assertNotNull(next[0].getSerializableExtra("InnerItem"));
        BaseActivity about = Robolectric.buildActivity(BaseActivity.class, next[0]).setup().get();
        WebView web = find(about.contentLayout, WebView.class, null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("actionitems:1"));
    }

    @Test
    public void searchRunsTheTemplateWithTheWord() throws Exception {
        BaseActivity page = openNewsFromHome();
        assertTrue(TestServer.waitFor(() -> find(page.contentLayout, EditText.class, null) != null));
        EditText word = find(page.contentLayout, EditText.class, null);
        Button go = find(page.contentLayout, Button.class, "搜索");
        // Waits for layout so the button has a width and ends inside the content area, rather than
        // being pushed off screen.
        assertTrue(TestServer.waitFor(() -> go.getWidth() > 0 && go.getRight() <= page.contentLayout.getWidth()));
        word.setText("冬 季");
        go.performClick();
        Intent sent = shadowOf(page).getNextStartedActivity();
        // The word is URL-encoded as UTF-8, with the space turned into "+", and put into the
        // search template. An empty word still sends the template with an empty value.
        assertEquals("http://127.0.0.1:8765/content/Search.aspx?Word=%E5%86%AC+%E5%AD%A3", sent.getDataString());
        word.setText("");
        go.performClick();
        assertTrue(shadowOf(page).getNextStartedActivity().getDataString().endsWith("?Word="));
    }

    @Test
    public void htmlPageLinksRunActionGroups() throws Exception {
        BaseActivity about = open("about", "");
        WebView web = find(about.contentLayout, WebView.class, null);
        assertTrue(TestServer.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // Returning true means the app handles "actionitems:1" itself and shows a chooser with 3
        // actions. "actiongroup:2" runs a dial intent directly. A plain http URL returns false, so
        // the WebView loads it as usual.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actionitems:1"));
        assertTrue(TestServer.waitFor(() -> chooser() != null));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, chooser.getListView().getAdapter().getCount());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:2");
        Intent[] dial = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (dial[0] = shadowOf(about).getNextStartedActivity()) != null));
        assertEquals("tel:4008005678", dial[0].getDataString());
        assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8765/x.aspx"));
    }

    @Test
    public void aLongSwipeMovesOnePictureAndTheDotsFollowAndGalleryPagesByItself() throws Exception {
        BaseActivity page = openNewsFromHome();
        assertTrue(TestServer.waitFor(() -> page.contentLayout.findViewById(R.id.gallery) != null));
        MyGallery gallery = page.contentLayout.findViewById(R.id.gallery);
        cn.zhui.client2349120.component.PointPageView dots = page.contentLayout.findViewById(R.id.pointView);
        assertEquals(0, gallery.getSelectedItemPosition());
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. a is
        // ACTION_DOWN at x=300 and b is ACTION_MOVE at x=0 after 60 ms. Scrolling 300 px and then
        // flinging at -5000 px/s is one long leftward swipe, which must move exactly one picture.
        android.view.MotionEvent a = android.view.MotionEvent.obtain(0, 0, 0, 300, 40, 0);
        android.view.MotionEvent b = android.view.MotionEvent.obtain(0, 60, 2, 0, 40, 0);
        gallery.onDown(a);
        gallery.onScroll(a, b, 300, 0);
        gallery.onFling(a, b, -5000, 0);
        // Runs the work the gesture posted to the main looper, so the selection and the dots are
        // updated before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, gallery.getSelectedItemPosition());
        assertTrue(dots.isShown());
        assertEquals(1, dots.getPageIndex());
        // Without any touch input, the selection must leave position 1, showing that the gallery
        // pages by itself.
        assertTrue(TestServer.waitFor(() -> gallery.getSelectedItemPosition() != 1));
        long scrolling = scrollers();
        // Removing the decor view detaches the gallery. Exactly one GalleryAutoScroller thread,
        // this page's, must then end.
        page.getWindowManager().removeViewImmediate(page.getWindow().getDecorView());
        assertTrue("a closed page's gallery stops paging", TestServer.waitFor(() -> scrollers() == scrolling - 1));
    }

    /**
     * Counts live threads that have a GalleryAutoScroller frame anywhere in their stack.
     */
    private static long scrollers() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().equals(unnamed.GalleryAutoScroller.class.getName()))).count();
    }

    @Test
    public void serverFailureOffersItsActionsAndRetry() throws Exception {
        // An unknown category makes the server load fail. The chooser offers the failure's actions
        // plus a third item, "重试". Retrying shows a new chooser, and its first item opens the food
        // category.
        BaseActivity page = open("news", "&Category=nope");
        assertTrue(TestServer.waitFor(() -> chooser() != null));
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, choices.getListView().getAdapter().getCount());
        assertEquals("重试", choices.getListView().getAdapter().getItem(2).toString());
        shadowOf(choices.getListView()).performItemClick(2);
        assertTrue(TestServer.waitFor(() -> chooser() != null && chooser() != choices));
        shadowOf(chooser().getListView()).performItemClick(0);
        assertTrue(TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent food = shadowOf(page).getNextStartedActivity();
        assertEquals("&Category=food", ((ActionItem) food.getSerializableExtra("ActionItem")).actionParam);
        assertNotNull(food.getSerializableExtra("ModulePage"));
    }

    @Test
    public void failedStatusShowsItsMessageWithItsChoices() throws Exception {
        BaseActivity page = openNewsFromHome();
        // Climbs from the "活动" label to its clickable cell. The failed status shows its message as
        // the chooser title and its actions as the items.
        assertTrue(TestServer.waitFor(() -> find(page.contentLayout, TextView.class, "活动") != null));
        View cell = find(page.contentLayout, TextView.class, "活动");
        while (!cell.hasOnClickListeners()) {
            cell = rowOf(cell);
        }
        cell.performClick();
        assertTrue(TestServer.waitFor(() -> chooser() != null));
        assertEquals("没有这个分类：event", shadowOf(chooser()).getTitle().toString());
        assertEquals("美食", chooser().getListView().getAdapter().getItem(0).toString());
        shadowOf(chooser().getListView()).performItemClick(0);
        assertTrue(TestServer.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent food = shadowOf(page).getNextStartedActivity();
        assertEquals("&Category=food", ((ActionItem) food.getSerializableExtra("ActionItem")).actionParam);
    }

    @Test
    public void thrownLoadOffersRetryAndExit() throws Exception {
        // An unknown module makes the load throw. The first error dialog's message includes the
        // 500 status. The positive button retries and brings up another error dialog, whose
        // negative button closes the page.
        BaseActivity page = open("nosuch", "");
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)));
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(first).getMessage().toString().contains("500"));
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != first
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(TestServer.waitFor(page::isFinishing));
    }
}
