/*
 * Handler whose handleMessage only defers to the base class, so it serves for posting Runnables to
 * the thread it is bound to.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2349120.view.CListGalleryView;

public final class GalleryHandler extends Handler {

	public GalleryHandler(CListGalleryView listView) {
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
