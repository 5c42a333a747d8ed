/*
 * RefreshCallback whose refresh() only completes the content page's loading view.
 */
package unnamed;

import cn.zhui.client2349120.view.ContentShowView;

public final class ContentRefreshCallback implements RefreshCallback {

	private ContentShowView view;
	
	public ContentRefreshCallback(ContentShowView view) {
		this.view = view;
	}
	
	@Override
	public final void refresh() {
		ContentShowView.getActivity(view).completeLoading(ContentShowView.getLoadingView(view));
	}

}
