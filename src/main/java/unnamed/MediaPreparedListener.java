package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client2349120.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Package-visible so ProgressTimerTask can reach the activity.
     */
    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Once the media is ready, this hides the loading view, shows the time view, sets the title
     * and starts playback. It then schedules ProgressTimerTask to run every second, after a
     * one-second delay.
     */
    public final void onPrepared(MediaPlayer player) {
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleView(this.activity).setText("film");
        player.start();
        MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
