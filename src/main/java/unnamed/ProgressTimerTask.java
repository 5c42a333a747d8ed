/*
 * Runs each second on the scheduler's thread and posts a ProgressUpdater to the player activity's
 * handler, so the views are touched on that handler's thread.
 */
package unnamed;

import cn.zhui.client2349120.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
    final MediaPreparedListener outer;

    ProgressTimerTask(MediaPreparedListener listener) {
        this.outer = listener;
    }

    public final void run() {
        MediaPlayerActivity.getHandler(this.outer.activity).post(new ProgressUpdater(this));
    }
}
