/*
 * Reacts to a shake only while the CShakeView is not running. If the content is hidden, it shows
 * the view. Otherwise it animates one side icon chosen by the shake type and hides the view. In
 * both cases it then hides the hint and plays a sound.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.zhui.client2349120.view.CShakeView;

public class ShakeHandler
{
	//Properties
	public final CShakeView shakeView;

	//Construction
	public ShakeHandler(CShakeView shakeView)
	{
		super();
		
		this.shakeView = shakeView;
	}
	
	//Actions
	/*
	 * 有震动事件时，请调用本方法
	 */
	public void onShake()
	{
		if (!CShakeView.isRunning(this.shakeView))
		{
			if (CShakeView.getContentView(this.shakeView).getVisibility() == View.GONE)
			{
				//震动打开
				this.shakeView.show();
			}
			else
			{
				//震动关闭
				//获取震动结束时要移动的图标
				switch (CShakeView.getShakeType(this.shakeView))
				{
				// Types 11, 12, 18 and 19 animate the left, right, top and bottom icon; any other
				// type animates none before hiding.
				case 11:
					CShakeView.getLeftIcon(this.shakeView).startAnimation(CShakeView.getShakeAnimation(this.shakeView));
					break;
				case 12:
					CShakeView.getRightIcon(this.shakeView).startAnimation(CShakeView.getShakeAnimation(this.shakeView));
					break;
				case 18:
					CShakeView.getTopIcon(this.shakeView).startAnimation(CShakeView.getShakeAnimation(this.shakeView));
					break;
				case 19:
					CShakeView.getBottomIcon(this.shakeView).startAnimation(CShakeView.getShakeAnimation(this.shakeView));
					break;
				}

				this.shakeView.hide();
			}
			
			//隐藏提示框
			CShakeView.getHintView(this.shakeView).setVisibility(View.INVISIBLE);
			
			//播放提示音
			SoundPlayer sp = CShakeView.getSoundPlayer(this.shakeView);
			// Plays at the music stream's current share of its maximum; for example, volume 6 of
			// 15 gives 0.4 on both channels.
			float volume = (float)sp.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/(float)sp.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
			// Plays the sound stored at index 1 once (loop 0), at normal rate, with priority 1.
			sp.soundPool.play((Integer)sp.soundIds.get(1), volume, volume, 1, 0, 1);
		}
	}
}
