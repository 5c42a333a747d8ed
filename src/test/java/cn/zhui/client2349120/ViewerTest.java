/*
 * Covers screens reached through ActionDispatcher: dispatch runs an action on a bare host activity
 * and returns the intent it started, and each test builds that intent's activity with Robolectric.
 * The image viewer is checked through what its WebView last got from loadDataWithBaseURL, the
 * player through a shadow MediaPlayer with a registered duration, and the shake panel through
 * accelerometer events sent by the shadow SensorManager. The image test edits the server's live
 * album JSON and relies on the server reading it per request.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client2349120.view.CShakeView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ProgressSeekListener;

/** Image viewer, media player, shake panel and the other-app actions. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * The same value goes into sourceId and, as PackageID, into actionParam, so one helper serves
     * actions that read either; null comes back when the action starts nothing.
     */
    private static Intent dispatch(int type, String sourceId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionItem item = new ActionItem();
        item.type = type;
        item.sourceId = sourceId;
        item.actionParam = "&PackageID=" + sourceId;
        ActionDispatcher.runAction(host, item, null);
        return shadowOf(host).getNextStartedActivity();
    }

    private static String page(ImageViewerActivity a) {
        ShadowWebView.LoadDataWithBaseURL last = shadowOf(ImageViewerActivity.getWebView(a)).getLastLoadDataWithBaseURL();
        // An empty string before the first load keeps the contains checks in waitFor from meeting
        // null.
        return last == null ? "" : last.data;
    }

    @Test
    public void viewerShowsPicturesAndRetriesAfterError() throws Exception {
        // This JSON object is what the server answers from, so adding album9 later makes it exist
        // for the retry without a restart.
        JSONObject albums = TestServer.start().site().content().getJSONObject("account_albums");
        ImageViewerActivity a = Robolectric.buildActivity(ImageViewerActivity.class, dispatch(11, "album1")).setup().get();
        assertTrue(TestServer.waitFor(() -> page(a).contains("acc_photo2.png")));
        android.widget.GridView buttons = a.findViewById(R.id.viewer_grid);
        for (int i = 0; i < 2; i++) {
            TextView label = buttons.getAdapter().getView(i, null, buttons).findViewById(R.id.item_label);
            assertEquals(i == 0 ? "返回首页" : "刷新", label.getText().toString());
            // Luminance above 0.5 means the labels are drawn in a light color.
            assertTrue(android.graphics.Color.luminance(label.getCurrentTextColor()) > 0.5f);
        }
        shadowOf(ImageViewerActivity.getWebView(a)).getWebViewClient().onReceivedError(null, -2, "断网", "");
        assertEquals("页面加载出错: 断网", ShadowToast.getTextOfLatestToast());

        // album9 does not exist yet, so the first load fails, the retry view shows and the toast
        // names the album.
        ImageViewerActivity b = Robolectric.buildActivity(ImageViewerActivity.class, dispatch(11, "album9")).setup().get();
        View retry = ImageViewerActivity.getRetryView(b);
        assertTrue(TestServer.waitFor(() -> retry.getVisibility() == View.VISIBLE));
        assertEquals("没有这组图片：album9", ShadowToast.getTextOfLatestToast());
        albums.put("album9", albums.get("album1"));
        retry.performClick();
        assertTrue(TestServer.waitFor(() -> page(b).contains("acc_photo1.png")));
        albums.remove("album9");

        // A SourceID holding only a path is resolved against the server address, so the page names
        // the image after port 8765.
        Intent fromDialog = new Intent().putExtra("SourceID", "/img/acc_photo2.png");
        ImageViewerActivity c = Robolectric.buildActivity(ImageViewerActivity.class, fromDialog).setup().get();
        assertTrue(TestServer.waitFor(() -> page(c).contains("8765/img/acc_photo2.png")));
    }

    @Test
    public void mediaPlayerShowsTimePausesAndSeeks() throws Exception {
        // The shadow player reports 65000 ms with no preparation delay for this URL, which must
        // match the URL the player opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8765/media/clip.wav"),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        MediaPlayerActivity a = Robolectric.buildActivity(MediaPlayerActivity.class, dispatch(237, "/media/clip.wav")).setup().get();
        TextView time = MediaPlayerActivity.getTimeView(a);
        // 65000 ms is 1 minute 5 seconds, shown as 01:05 after the slash.
        assertTrue(TestServer.waitFor(() -> time.getText().toString().endsWith(" / 01:05")));
        MediaPlayerActivity.getPlayPauseButton(a).performClick();
        assertTrue(!MediaPlayerActivity.getPlayer(a).isPlaying());
        // Progress 500 gives position 32500, half the 65000 ms duration; the seek lands only after
        // the looper runs, hence the poll.
        new ProgressSeekListener(a).onProgressChanged(MediaPlayerActivity.getProgressBar(a), 500, true);
        assertTrue(TestServer.waitFor(() -> MediaPlayerActivity.getPlayer(a).getCurrentPosition() == 32500));
    }

    @Test
    public void shakeOpensAndClosesPanelOncePerSettle() {
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class, dispatch(202, ""));
        ShadowSensorManager shadow = shadowOf((SensorManager) page.get().getSystemService(Context.SENSOR_SERVICE));
        // Added before setup, so the sensor exists when the view registers for it during creation.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        CShakeView view = (CShakeView) page.setup().get().contentLayout.getChildAt(0);
        View panel = CShakeView.getContentView(view);
        // Magnitude about 26.7 m/s², far above gravity's 9.8.
        SensorEvent shake = SensorEventBuilder.newBuilder(accelerometer, new float[] {-25, 3, 9}).build();
        shadow.sendSensorEventToListeners(shake);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A second shake at once leaves the panel as it is, so shakes are ignored until the view
        // settles.
        shadow.sendSensorEventToListeners(shake);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // After 1100 ms of looper time the next shake counts again and closes the panel.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadow.sendSensorEventToListeners(shake);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(11, CShakeView.getShakeType(view));
    }

    @Test
    public void otherAppActionsDialViewScanAndOpenApps() {
        // Action 14 for a package with no launcher activity falls back to this app's BaseActivity.
        assertEquals("tel:123", dispatch(100, "123").getData().toString());
        assertEquals(Intent.ACTION_VIEW, dispatch(101, "http://x.example/").getAction());
        assertTrue(dispatch(103, "").getComponent().getClassName().endsWith("CaptureActivity"));
        assertEquals(".BaseActivity", dispatch(14, "com.other.app").getComponent().getShortClassName());
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.other.app";
        app.activityInfo.name = "com.other.app.Start";
        Context context = Robolectric.buildActivity(Activity.class).get();
        // The package manager belongs to the application, so the launcher entry registered here is
        // seen by the host the dispatch creates, and action 14 then starts that app's launcher
        // activity.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
        assertEquals("com.other.app.Start", dispatch(14, "com.other.app").getComponent().getClassName());
    }
}
