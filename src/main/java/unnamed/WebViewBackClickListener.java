/*
 * Handles the back button: steps back in the web view's history when it can, then picks the full
 * or light back icon; with no history it finishes the host activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.InnerWebView;

public final class WebViewBackClickListener implements View.OnClickListener {
	
	private InnerWebView webView;
	
	public WebViewBackClickListener(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onClick(View v) {
		if (InnerWebView.getWebView(webView).canGoBack()) {
			InnerWebView.getWebView(webView).goBack();
			// The icon stays full while the history list holds more than one entry or a forward
			// step exists, and turns light otherwise.
			if (InnerWebView.getHistory(webView).size() > 1 || InnerWebView.getWebView(webView).canGoForward()) {
				InnerWebView.getBackNavImage(webView).setImageResource(R.drawable.return_back);
			} else {
				InnerWebView.getBackNavImage(webView).setImageResource(R.drawable.return_back_light);
			}
		} else {
			InnerWebView.getHostActivity(webView).finish();
		}
	}
}
