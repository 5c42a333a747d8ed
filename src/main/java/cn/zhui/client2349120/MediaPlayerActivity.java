/*
 * Plays one media address, taken from the SourceID extra through DataLoader.getImageUrl, with a
 * MediaPlayer that prepares in the background. The prepared listener, the play/pause button, the
 * seek bar and the close button are each given this activity, and they reach its player, views,
 * handler and one-thread scheduler through the static getters. formatTime turns positions into the
 * time text. The scheduler can run work off the main thread, while the handler is bound to the
 * main thread.
 */
package cn.zhui.client2349120;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.CloseClickListener;
import unnamed.DataLoader;
import unnamed.MediaPreparedListener;
import unnamed.PlayPauseClickListener;
import unnamed.ProgressSeekListener;

/** Plays an audio or video file (extra SourceID, its address) with time, play/pause and seek. */
public class MediaPlayerActivity extends Activity {
    private final Handler handler = new Handler();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final MediaPlayer player = new MediaPlayer();
    private View loadingView;
    private TextView timeView;
    private TextView titleView;
    private ImageView playPauseButton;
    private SeekBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);
        loadingView = findViewById(R.id.media_loading);
        timeView = (TextView) findViewById(R.id.media_time);
        titleView = (TextView) findViewById(R.id.media_title);
        playPauseButton = (ImageView) findViewById(R.id.media_play_pause);
        progressBar = (SeekBar) findViewById(R.id.media_seek);
        // The listeners are attached before prepareAsync, so the prepared callback cannot fire
        // before its listener is set.
        player.setOnPreparedListener(new MediaPreparedListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        findViewById(R.id.media_close).setOnClickListener(new CloseClickListener(this));
        try {
            player.setDataSource(DataLoader.getImageUrl(this, getIntent().getStringExtra("SourceID"), 0, 0));
            // prepareAsync returns at once, and MediaPreparedListener is called once the player is
            // ready.
            player.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.load_failed) + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // shutdownNow cancels waiting tasks and interrupts a running one before the player is
        // freed; after this, neither may be used again.
        scheduler.shutdownNow();
        player.release();
        super.onDestroy();
    }

    /** "mm:ss" of a time in milliseconds. */
    public static String formatTime(int ms) {
        // Only whole seconds count, truncated, and minutes are not wrapped into hours: 125999 ms
        // gives 02:05, and 3600000 ms gives 60:00.
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static View getLoadingView(MediaPlayerActivity a) {
        return a.loadingView;
    }

    public static TextView getTimeView(MediaPlayerActivity a) {
        return a.timeView;
    }

    public static TextView getTitleView(MediaPlayerActivity a) {
        return a.titleView;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity a) {
        return a.scheduler;
    }

    public static Handler getHandler(MediaPlayerActivity a) {
        return a.handler;
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity a) {
        return a.player;
    }

    public static ImageView getPlayPauseButton(MediaPlayerActivity a) {
        return a.playPauseButton;
    }

    public static SeekBar getProgressBar(MediaPlayerActivity a) {
        return a.progressBar;
    }
}
