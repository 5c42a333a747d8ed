/*
 * Handles the forward button: goes forward in the web view's history when it can and otherwise
 * does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.InnerWebView;

public final class WebViewForwardClickListener implements View.OnClickListener {

	private InnerWebView webView;
	
	public WebViewForwardClickListener(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onClick(View v) {
		if (InnerWebView.getWebView(webView).canGoForward()) {
			InnerWebView.getWebView(webView).goForward();
		}
	}
}
