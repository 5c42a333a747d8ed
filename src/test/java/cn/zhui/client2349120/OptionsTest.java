package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import stubserver.Site;

/** The options screen, local settings, update check and new-content check. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private Site site;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        site = TestServer.start().site();
    }

    private SharedPreferences settings() {
        return app.getSharedPreferences("cn.zhui.client2349120_preferences", 0);
    }

    private OptionListActivity openOptionsFromHome() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        GridView grid = home.findViewById(R.id.category_grid);
        assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null));
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
    }

    @Test
    public void optionRowsShowIconsAndOpenTheirScreens() throws Exception {
        OptionListActivity a = openOptionsFromHome();
        ListView list = a.listView;
        ListAdapter adapter = list.getAdapter();
        assertEquals(6, adapter.getCount());
        String[] opens = {null, LoginActivity.class.getName(), ChangeUsernameActivity.class.getName(),
                ChangePasswordActivity.class.getName(), LocalSettingsActivity.class.getName()};
        for (int i = 0; i < opens.length; i++) {
            android.view.View row = adapter.getView(i, null, list);
            assertNotNull(((ImageView) row.findViewById(R.id.option_icon)).getDrawable());
            row.performClick();
            if (opens[i] != null) {
                assertEquals(opens[i], Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            }
        }
        adapter.getView(0, null, list).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(ManageAccountActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Intent hidden = new Intent(app, OptionListActivity.class).putExtra("HideAccount", true);
        assertEquals(2, Robolectric.buildActivity(OptionListActivity.class, hidden).setup().get().listView.getAdapter().getCount());
    }

    @Test
    public void updateCheckShowsServerVersionOrNone() throws Exception {
        OptionListActivity a = Robolectric.buildActivity(OptionListActivity.class).setup().get();
        a.listView.getAdapter().getView(5, null, a.listView).performClick();
        assertTrue(TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        String text = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(text, text.contains("最新版本：1.1") && text.contains("当前版本：1.0"));

        JSONObject releases = site.content().getJSONObject("account_releases");
        Object release = releases.remove("cn.zhui.client2349120");
        try {
            a.listView.getAdapter().getView(5, null, a.listView).performClick();
            assertTrue(TestServer.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            releases.put("cn.zhui.client2349120", release);
        }
    }

    @Test
    public void settingsStartStopServiceAndSaveWithSummaries() {
        LocalSettingsActivity a = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        ListView list = a.getListView();
        ShadowApplication shadowApp = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        list.performItemClick(null, 0, 0);
        assertEquals(CheckNewService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertTrue(settings().getBoolean("bgnotification", false));
        assertEquals("已开启", a.findPreference("bgnotification").getSummary().toString());
        list.performItemClick(null, 0, 0);
        assertEquals(CheckNewService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertEquals("已关闭", a.findPreference("bgnotification").getSummary().toString());

        list.performItemClick(null, 1, 1);
        assertTrue(settings().getBoolean("vibrate", false));
        change(a, "starttime", "7");
        change(a, "endtime", "21");
        assertEquals("7点", a.findPreference("starttime").getSummary().toString());
        assertEquals("21", settings().getString("endtime", ""));
        change(a, "interval", "120");
        assertEquals("2小时", a.findPreference("interval").getSummary().toString());
        assertEquals("120", settings().getString("interval", ""));

        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(120 * 60000L, Shadows.shadowOf(alarms).getNextScheduledAlarm().interval);
    }

    private static void change(LocalSettingsActivity a, String key, String value) {
        ListPreference p = (ListPreference) a.findPreference(key);
        Preference.OnPreferenceChangeListener l = p.getOnPreferenceChangeListener();
        assertTrue(l.onPreferenceChange(p, value));
    }

    @Test
    public void newContentPostsNotificationThatOpensAlarmAlert() throws Exception {
        settings().edit().putString("starttime", "0").putString("endtime", "24").putString("lastID", "101").commit();
        new CheckAlarmReceiver().onReceive(app, new Intent());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestServer.waitFor(() -> Shadows.shadowOf(nm).size() == 1));
        Notification n = Shadows.shadowOf(nm).getNotification(1);
        assertEquals("本周优惠活动开始了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("102", settings().getString("lastID", ""));

        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, open).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本周优惠活动开始了", Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(alert::isFinishing));
        Intent page = Shadows.shadowOf(alert).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("5002", page.getStringExtra("SourceID"));
        assertEquals(2, page.getIntExtra("ZID", 0));
    }
}
