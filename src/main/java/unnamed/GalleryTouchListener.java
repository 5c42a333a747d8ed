/*
 * Marks a GalleryLayout's gallery as paused in the page's shared list while a finger is down or
 * moving, and unpaused when it lifts.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.component.ModulePageLayout;

final class GalleryTouchListener implements View.OnTouchListener {
	
	private GalleryLayout owner;
	
	GalleryTouchListener(GalleryLayout owner, ModulePageLayout layout)
	{
		super();
		
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			ModulePageLayout.getPausedFlags(this.owner.layout).set(this.owner.index, true);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			ModulePageLayout.getPausedFlags(this.owner.layout).set(this.owner.index, false);
		}
		// Returning false leaves the event unconsumed, so the gallery still scrolls by touch.
		return false;
	}
	
}
