/*
 * Turns seek bar movements made by the user into player seeks. Changes made in code are ignored,
 * and the start and stop tracking callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client2349120.MediaPlayerActivity;

/**
 * 播放文件跳动监听
 * @see MediaPlayerActivity
 */
public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	private MediaPlayerActivity activity;
	
	public ProgressSeekListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}
	
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Scales the position to the track length. The 1.0 forces floating-point division, so
			// progress 50 of max 100 on a 200000 ms track seeks to 100000 ms instead of 0.
			int seek = (int) ((progress * 1.0 / seekBar.getMax()) * MediaPlayerActivity.getPlayer(activity).getDuration());
			MediaPlayerActivity.getPlayer(activity).seekTo(seek);
			
			seekBar.setProgress(progress);
		}
	}
	
}
