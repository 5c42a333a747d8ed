/*
 * Runnable posted after a refresh link is followed. It scrolls the content web view back to the
 * top and shows the sidebarLoadingMore string in a long toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.ContentShowView;

final class ScrollToTopRunnable implements Runnable {

	private ContentWebViewClient client;
	
	ScrollToTopRunnable(ContentWebViewClient client) {
		this.client = client;
	}
	
	@Override
	public final void run() {
		ContentShowView.getWebView(client.view).scrollTo(0, 0);
		Toast.makeText(ContentShowView.getActivity(client.view),ContentShowView.getActivity(client.view).getString(R.string.sidebarLoadingMore),
						Toast.LENGTH_LONG).show();
	}

}
