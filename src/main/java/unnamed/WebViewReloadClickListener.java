/*
 * Handles the reload button: reloads the web view's current page on every click, whatever the
 * history state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.InnerWebView;

public final class WebViewReloadClickListener implements View.OnClickListener {

	private InnerWebView webView;
	
	public WebViewReloadClickListener(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onClick(View v) {
		InnerWebView.getWebView(webView).reload();
	}
}
