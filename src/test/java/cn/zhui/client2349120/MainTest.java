/*
 * Exercises the home activity against the test server. setUp nulls AppConfig.loginStr, builds
 * main, and waits for the category grid's adapter before any test touches the grid. tapCategory
 * clicks one cell, drains the main looper so posted work runs, and returns the intent that click
 * started. Tests cover device registration, the banner on a second start, category actions, the
 * shop entries, a group with several actions and a failed status.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2349120.view.WeShopCartView;
import cn.zhui.client2349120.view.WeShopLoginView;
import cn.zhui.client2349120.view.WeShopMessageLastListView;
import cn.zhui.client2349120.view.WeShopMyOrderView;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private main activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        AppConfig.loginStr = null;
        activity = Robolectric.buildActivity(main.class).setup().get();
        grid = activity.findViewById(R.id.category_grid);
        assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null));
    }

    private Intent tapCategory(int position) throws Exception {
        grid.getAdapter().getView(position, null, grid).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so successive taps each get only
        // their own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartRegistersAndShowsHome() throws Exception {
        // Registration leaves the login string in the "login" preferences under "loginstr"; the
        // empty default makes a missing value fail the length check.
        String login = activity.getSharedPreferences("login", 0).getString("loginstr", "");
        assertTrue(login.length() > 0);
        assertTrue(main.isLoggedIn);
        assertEquals(9, grid.getAdapter().getCount());
        ListView groups = activity.findViewById(R.id.group_list);
        assertEquals("联系我们", groups.getAdapter().getItem(0));
        assertTrue(TestServer.waitFor(() -> activity.findViewById(R.id.banner).getVisibility() == View.VISIBLE));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void bannerShowsAgainFromItsCacheOnTheNextStart() throws Exception {
        // The banner has to be shown once before a second main is built; the second instance must
        // then show it as well.
        assertTrue(TestServer.waitFor(() -> activity.findViewById(R.id.banner).getVisibility() == View.VISIBLE));
        main again = Robolectric.buildActivity(main.class).setup().get();
        assertTrue(TestServer.waitFor(() -> again.findViewById(R.id.banner).getVisibility() == View.VISIBLE));
    }

    @Test
    public void categoriesRunTheirActions() throws Exception {
        // Cell 3 dials "tel:4008001234" with FLAG_ACTIVITY_NEW_TASK as its only flag, cell 6
        // passes an ActionItem of type 202, cell 7 opens the media player with the clip path as
        // SourceID, and cell 8 opens the option list with isExtends set.
        Intent dial = tapCategory(3);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, dial.getFlags());
        assertEquals(202, ((unnamed.ActionItem) tapCategory(6).getSerializableExtra("ActionItem")).type);
        Intent media = tapCategory(7);
        assertEquals(MediaPlayerActivity.class.getName(), media.getComponent().getClassName());
        assertEquals("/media/clip.wav", media.getStringExtra("SourceID"));
        Intent options = tapCategory(8);
        assertEquals(OptionListActivity.class.getName(), options.getComponent().getClassName());
        assertTrue(options.getBooleanExtra("isExtends", false));
    }

    @Test
    public void shopCellLeadsToCartOrdersMessagesAndPhoneLogin() throws Exception {
        grid.getAdapter().getView(1, null, grid).performClick();
        assertTrue(TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        BaseActivity shop = Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        String[] entries = {"购物车", "我的订单", "我的消息", "手机登录"};
        Class<?>[] views = {WeShopCartView.class, WeShopMyOrderView.class, WeShopMessageLastListView.class, WeShopLoginView.class};
        // entries and views are paired by index: each entry is tapped on the same shop page, and
        // the page it starts must hold the matching view class as its first content child.
        for (int i = 0; i < entries.length; i++) {
            BaseActivity page = Robolectric.buildActivity(BaseActivity.class, ModulePageTest.tap(shop, entries[i])).setup().get();
            assertTrue(entries[i], views[i].isInstance(page.contentLayout.getChildAt(0)));
        }
    }

    @Test
    public void groupWithSeveralActionsOffersTheOthers() throws Exception {
        ListView groups = activity.findViewById(R.id.group_list);
        // Group 0 is "联系我们"; its page carries an InnerItem, and menu item id 1 opens a chooser of
        // four items with "拨打电话" second and "取消" last.
        groups.performItemClick(null, 0, 0);
        assertTrue(TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page.getSerializableExtra("InnerItem"));
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class, page).setup().get();
        host.onOptionsItemSelected(new RoboMenuItem(1));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(chooser).getItems();
        assertEquals(4, items.length);
        assertEquals("拨打电话", items[1]);
        assertEquals("取消", items[3]);
    }

    @Test
    public void failedServerStatusShowsItsMessage() throws Exception {
        // Set after setUp, so only requests from this tap use the unknown login, and the server's
        // "请先登录" message must reach an alert dialog.
        AppConfig.loginStr = "unknown";
        grid.getAdapter().getView(2, null, grid).performClick();
        assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "请先登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }
}
