/*
 * Fills the content view's menu, then turns sharing on only when the view has a content URL.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client2349120.view.ContentShowView;

public class ContentShowMenuHandler {
	public final ContentShowView view;

	public ContentShowMenuHandler(final ContentShowView view) {
		super();
		this.view = view;
	}

	public void prepareMenu(final Menu menu) {
		ContentShowView.fillMenu(view, menu);
		// Sharing is off exactly when the content URL equals the empty string.
		view.setShareEnabled(!ContentShowView.getContentUrl(view).equals(""));
	}
}
