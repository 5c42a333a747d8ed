/*
 * A background loop that moves a gallery one item every three seconds. It sweeps forward to the
 * last item, then back to the first, and repeats. The slot's autoScroll field holds the current
 * direction, where true means backward. The loop ends only when its thread is interrupted.
 */
package unnamed;

import cn.zhui.client2349120.component.ModulePageLayout;

import java.util.ArrayList;

public final class GalleryAutoScroller implements Runnable {

	private GalleryPagerView slot;
	private ArrayList data;
	private ModulePageLayout layout;

	public GalleryAutoScroller(ModulePageLayout parent, GalleryPagerView slot,
			ArrayList data) {
		super();
		this.layout = parent;
		this.slot = slot;
		this.data = data;
	}

	@Override
	public final void run() {
		while (true) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				// Interrupted when the page leaves its window: the scrolling ends.
				return;
			}
			// Every tick clears this slot's paused flag at slot.index in the layout's shared list.
			ModulePageLayout.getPausedFlags(this.layout).set(this.slot.index, false);
			int position = this.slot.gallery.getSelectedItemPosition();
			if (this.slot.autoScroll) {
				this.slot.gallery.scrollPrevious();
				// The position is read before scrolling. With 4 items, a forward tick that starts
				// at position 3 flips the direction, and a backward tick that starts at 0 flips it
				// back.
				if (position <= 0)
					this.slot.autoScroll = !this.slot.autoScroll;
			} else {
				this.slot.gallery.scrollNext();
				if (position >= this.data.size() - 1)
					this.slot.autoScroll = !this.slot.autoScroll;
			}
		}
	}

}
