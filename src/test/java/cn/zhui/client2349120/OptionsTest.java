/*
 * Robolectric tests for the options list, the local settings screen, the update check and the
 * background check for new content. The settings field opens the app's default SharedPreferences
 * file directly. Tests use it to prime values the receiver reads and to confirm what the settings
 * screen saved. Tests that need server data start the stub server; the settings test needs none.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The options screen, local settings, update check and new-content check. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The package name plus "_preferences" in mode 0 (private) is the default preference store,
     * which the preference screen also writes to.
     */
    private final SharedPreferences settings = app.getSharedPreferences("cn.zhui.client2349120_preferences", 0);

    /**
     * Takes the next started activity off the queue and gives its short name, such as
     * ".LoginActivity". Each call therefore sees the following start.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * Clicks the view the adapter builds for the row, not a child attached to the list.
     */
    private static void clickRow(OptionListActivity a, int row) {
        a.listView.getAdapter().getView(row, null, a.listView).performClick();
    }

    @Test
    public void optionRowsShowIconsAndOpenTheirScreens() throws Exception {
        TestServer.start();
        main home = Robolectric.buildActivity(main.class).setup().get();
        GridView grid = home.findViewById(R.id.category_grid);
        assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null));
        // The grid's last cell opens the options list.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        OptionListActivity a = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        // Six rows: row 0 is the account row behind a confirmation, rows 1 to 4 open the screens
        // in opens, and row 5 runs the update check.
        assertEquals(6, a.listView.getAdapter().getCount());
        String[] opens = {".LoginActivity", ".ChangeUsernameActivity", ".ChangePasswordActivity", ".LocalSettingsActivity"};
        // The index is i - 1 because row 0 is tested separately below.
        for (int i = 1; i < 5; i++) {
            assertNotNull(((ImageView) a.listView.getAdapter().getView(i, null, a.listView).findViewById(R.id.option_icon)).getDrawable());
            clickRow(a, i);
            assertEquals(opens[i - 1], started(a));
        }
        clickRow(a, 0);
        // Row 0 asks for confirmation first. Only the positive button starts
        // ManageAccountActivity, after a server round trip, hence the wait.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(".ManageAccountActivity", started(a));

        // With HideAccount set on the same intent, the list shrinks to 2 rows.
        intent.putExtra("HideAccount", true);
        assertEquals(2, Robolectric.buildActivity(OptionListActivity.class, intent).setup().get().listView.getCount());
    }

    @Test
    public void updateCheckShowsServerVersionOrNone() throws Exception {
        JSONObject releases = TestServer.start().site().content().getJSONObject("account_releases");
        OptionListActivity a = Robolectric.buildActivity(OptionListActivity.class).setup().get();
        clickRow(a, 5);
        assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(text, text.contains("当前版本：1.0\n最新版本：1.1"));
        // Removing the app's release entry makes the server report nothing newer, so only a toast
        // appears. The entry is put back afterwards.
        Object release = releases.remove("cn.zhui.client2349120");
        clickRow(a, 5);
        assertTrue(TestServer.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        releases.put("cn.zhui.client2349120", release);
    }

    @Test
    public void settingsStartStopServiceAndSaveWithSummaries() {
        LocalSettingsActivity a = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        ListView list = a.getListView();
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        // Row 0 toggles bgnotification. The first click starts CheckNewService with the summary
        // "已开启", and the second stops it with "已关闭".
        list.performItemClick(null, 0, 0);
        assertEquals(".CheckNewService", shadowApp.getNextStartedService().getComponent().getShortClassName());
        assertEquals("已开启", a.findPreference("bgnotification").getSummary().toString());
        list.performItemClick(null, 0, 0);
        assertEquals(".CheckNewService", shadowApp.getNextStoppedService().getComponent().getShortClassName());
        assertEquals("已关闭", a.findPreference("bgnotification").getSummary().toString());
        // Row 1 toggles vibrate, which starts out false, so one click stores true.
        list.performItemClick(null, 1, 1);
        assertTrue(settings.getBoolean("vibrate", false));
        // Each change gives a key, a new value and the expected summary. The listener accepts the
        // value, updates the summary and saves it, for example interval "120" shown as "2小时".
        for (String[] change : new String[][] {{"starttime", "7", "7点"}, {"interval", "120", "2小时"}}) {
            ListPreference p = (ListPreference) a.findPreference(change[0]);
            assertTrue(p.getOnPreferenceChangeListener().onPreferenceChange(p, change[1]));
            assertEquals(change[2], p.getSummary().toString());
            assertEquals(change[1], settings.getString(change[0], ""));
        }
        // Using the interval of 120 saved above, the service schedules a repeating alarm every 120
        // × 60000 ms, which is two hours.
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(120 * 60000L, shadowOf(alarms).getNextScheduledAlarm().interval);
    }

    @Test
    public void newContentPostsNotificationThatOpensAlarmAlert() throws Exception {
        TestServer.start();
        // An hour window from 0 to 24 lets the check run at any hour. lastID 101 makes the
        // server's item 102 count as new.
        settings.edit().putString("starttime", "0").putString("endtime", "24").putString("lastID", "101").commit();
        // The receiver is called directly instead of waiting for an alarm to fire.
        new CheckAlarmReceiver().onReceive(app, new Intent());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestServer.waitFor(() -> shadowOf(nm).size() == 1));
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("本周优惠活动开始了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After posting, the receiver stores the newest item id, so the same item is not announced
        // again.
        assertEquals("102", settings.getString("lastID", ""));

        // The notification's saved PendingIntent intent is replayed to build AlarmAlert. Its
        // positive button finishes the alert and opens the item as a BaseActivity with SourceID,
        // ZID and HtmlPageInfo.
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本周优惠活动开始了", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(() -> alert.isFinishing() && shadowOf(alert).peekNextStartedActivity() != null));
        Intent page = shadowOf(alert).getNextStartedActivity();
        assertEquals(".BaseActivity", page.getComponent().getShortClassName());
        assertEquals("501", page.getStringExtra("SourceID"));
        assertEquals(2, page.getIntExtra("ZID", 0));
        assertEquals("年终促销开始了", ((unnamed.ShareInfo) page.getSerializableExtra("HtmlPageInfo")).title);
    }
}
