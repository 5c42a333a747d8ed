/*
 * Toggles the activity's player between playing and paused, based on what it is doing at tap time.
 * The button icon shows the action the next tap will take.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.MediaPlayerActivity;
import cn.zhui.client2349120.R;

/**
 * 播放暂停切换
 * @see MediaPlayerActivity
 */
public final class PlayPauseClickListener implements View.OnClickListener {
	
	private MediaPlayerActivity activity;
	
	public PlayPauseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
			// While playing, the tap pauses playback and switches the icon to play. Otherwise it
			// starts playback and switches the icon to pause.
			MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.media_play_button);
			MediaPlayerActivity.getPlayer(activity).pause();
		} else {
			MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.media_pause_button);
			MediaPlayerActivity.getPlayer(activity).start();
		}
	}
	
}
