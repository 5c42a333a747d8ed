/*
 * Refreshes the player's time text and progress bar, only while playback is running.
 */
package unnamed;

import cn.zhui.client2349120.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {
    private ProgressTimerTask timerTask;

    ProgressUpdater(ProgressTimerTask task) {
        this.timerTask = task;
    }

    /**
     * Position is scaled to the bar's maximum: at 30000 ms of 120000 ms with a maximum of 100,
     * progress is 0.25 × 100 = 25. Nothing updates while paused or stopped.
     */
    public final void run() {
        if(MediaPlayerActivity.getPlayer(this.timerTask.outer.activity).isPlaying()) {
            float position = (float)MediaPlayerActivity.getPlayer(this.timerTask.outer.activity).getCurrentPosition();
            int duration = MediaPlayerActivity.getPlayer(this.timerTask.outer.activity).getDuration();
            MediaPlayerActivity.getTimeView(this.timerTask.outer.activity).setText(MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
            MediaPlayerActivity.getProgressBar(this.timerTask.outer.activity).setProgress((int)(position / (float)duration * (float)MediaPlayerActivity.getProgressBar(this.timerTask.outer.activity).getMax()));
        }

    }
}
