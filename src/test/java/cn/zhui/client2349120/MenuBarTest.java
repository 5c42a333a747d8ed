/*
 * Tests the menu panel, tabs and swiping on the news page opened from home. openMenu waits for the
 * "新店地址" text, presses "菜单", and advances the main looper 300 ms before reading entries from the
 * panel's grid. Entries are addressed by position, started() polls for and consumes the next
 * started intent, and every test ends with ModulePageTest's settle.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2349120.component.MyGallery;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class MenuBarTest {
    private BaseActivity page;
    private GridView entries;

    @After
    public void settle() throws Exception {
        // A new instance exists only to call settle; JUnit runs no @Before of that class for it,
        // so settle runs without that class's own setup.
        new ModulePageTest().settle();
    }

    @Before
    public void openMenu() throws Exception {
        TestServer.start();
        page = ModulePageTest.openNewsFromHome();
        assertTrue(TestServer.waitFor(() -> ModulePageTest.find(page.contentLayout, TextView.class, "新店地址") != null));
        ModulePageTest.find(page.getWindow().getDecorView(), Button.class, "菜单").performClick();
        // The 300 ms of virtual time let delayed work, such as the panel's show animation, finish
        // before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        entries = page.panel.getGrid();
        assertEquals(View.VISIBLE, page.panel.getVisibility());
    }

    private View entry(int i) {
        return entries.getAdapter().getView(i, null, entries);
    }

    private Intent started() throws Exception {
        // A one-element array lets the lambda keep the intent it consumed, since
        // getNextStartedActivity removes it and a second call would not return it again.
        Intent[] next = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
        return next[0];
    }

    @Test
    public void menuShowsEntriesWithIconsAndClosesOnOutsideTap() throws Exception {
        String[] labels = {"首页", "刷新", "设置", "退出", "联系电话", "关于本店"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) entry(i).findViewById(R.id.menu_item_label)).getText().toString());
        }
        // The phone entry's icon is a local background drawable, while entry 5's icon arrives
        // later, so only entry 5 needs a wait.
        assertEquals(R.drawable.menu_icon_phone, shadowOf(((ImageView) entry(4).findViewById(R.id.menu_item_icon)).getBackground()).getCreatedFromResId());
        ImageView remote = entry(5).findViewById(R.id.menu_item_icon);
        assertTrue(TestServer.waitFor(() -> remote.getDrawable() != null));
        // A click on the panel itself, outside the grid, hides it once the 300 ms close has run.
        page.panel.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, page.panel.getVisibility());
    }

    @Test
    public void homeReturnsToMain() throws Exception {
        entry(0).performClick();
        Intent home = started();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP with SINGLE_TOP returns to an existing main by clearing the activities above
        // it instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    @Test
    public void refreshReloadsThePage() throws Exception {
        TextView before = ModulePageTest.find(page.contentLayout, TextView.class, "新店地址");
        entry(1).performClick();
        // The text alone was present before the refresh, so proof of a reload is that the old row
        // left the tree and a new "新店地址" appeared.
        assertTrue(TestServer.waitFor(() -> ModulePageTest.rowOf(before).getParent() == null
                && ModulePageTest.find(page.contentLayout, TextView.class, "新店地址") != null));
    }

    @Test
    public void settingsOpensTheSettingsScreen() throws Exception {
        entry(2).performClick();
        assertEquals("cn.zhui.client2349120.LocalSettingsActivity", started().getComponent().getClassName());
    }

    @Test
    public void exitAsksThenCloses() throws Exception {
        entry(3).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗？", shadowOf(ask).getMessage().toString());
        // The negative button only dismisses; after a second open, the positive button finishes
        // the page.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.isFinishing());
        entry(3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(page::isFinishing));
    }

    @Test
    public void actionEntryRunsItsAction() throws Exception {
        entry(5).performClick();
        assertEquals("about", ((ActionItem) started().getSerializableExtra("ActionItem")).sourceId);
    }

    @Test
    public void contactAndSiteEntriesOpenTheirPages() throws Exception {
        entry(4).performClick();
        BaseActivity contact = Robolectric.buildActivity(BaseActivity.class, started()).setup().get();
        assertTrue(TestServer.waitFor(() -> ModulePageTest.find(contact.contentLayout, TextView.class, "客服电话：4008001234") != null));
        // Entry 6 lies beyond the six labels checked earlier and opens a web page whose URL holds
        // SourceID=index.
        entry(6).performClick();
        BaseActivity site = Robolectric.buildActivity(BaseActivity.class, started()).setup().get();
        WebView web = ModulePageTest.find(site.contentLayout, WebView.class, null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/web/Page.aspx?SourceID=index"));
    }

    @Test
    public void tabsSwitchTheShownPage() throws Exception {
        assertNotNull(page.pager);
        // The overlay is visible at start and gone after 4 s of looper time; the "本店" tab then
        // selects pager index 1, hides page 0 and loads its web content through
        // loadDataWithBaseURL.
        assertEquals(View.VISIBLE, page.overlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, page.overlay.getVisibility());
        TextView tab = ModulePageTest.find(page.getWindow().getDecorView(), TextView.class, "本店");
        tab.performClick();
        assertEquals(1, page.pager.getCurrent());
        assertEquals(View.GONE, page.pager.getChildAt(0).getVisibility());
        WebView web = ModulePageTest.find(page.pager.getChildAt(1), WebView.class, null);
        assertTrue(TestServer.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        ModulePageTest.find(page.getWindow().getDecorView(), TextView.class, "资讯").performClick();
        assertEquals(View.VISIBLE, page.pager.getChildAt(0).getVisibility());
    }

    private static void fling(View v, boolean toNext) {
        // Four events 10 ms apart at y 100: toward the next page x moves left from 300 to 40,
        // toward the previous page right from 40 to 300.
        float[] xs = toNext ? new float[] {300, 200, 100, 40} : new float[] {40, 140, 240, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            v.onTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], xs[i], 100, 0));
        }
    }

    @Test
    public void swipeSwitchesTabsUnlessAGalleryHoldsTheTouch() throws Exception {
        page.panel.performClick();
        MyGallery gallery = page.contentLayout.findViewById(R.id.gallery);
        // A DOWN on the gallery, then a MOVE sent through the activity, leave the touch with the
        // gallery, so the fling keeps the pager on page 0; only after both UPs does a fling switch
        // to page 1, and a reverse fling goes back.
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        fling(page.pager, true);
        assertEquals(0, page.pager.getCurrent());
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        fling(page.pager, true);
        assertEquals(1, page.pager.getCurrent());
        fling(page.pager, false);
        assertEquals(0, page.pager.getCurrent());
    }
}
