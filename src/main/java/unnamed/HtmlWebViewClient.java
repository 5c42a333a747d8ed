/*
 * WebViewClient for HtmlModeActivity. It cancels loads on SSL errors, reports load errors as a
 * posted toast, and records visited URLs in the activity's history. When a page finishes it sets
 * the title, syncs cookies and fetches the page's HTML. shouldOverrideUrlLoading routes each URL
 * through DataLoader.resolveUrl to decide whether the WebView loads it.
 */
package unnamed;

import android.net.http.SslError;
import android.text.Html;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2349120.HtmlModeActivity;
import unnamed.R;

public final class HtmlWebViewClient extends WebViewClient {

	final HtmlModeActivity activity;

	public HtmlWebViewClient(final HtmlModeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onReceivedSslError(final WebView view,
			final SslErrorHandler handler, final SslError error) {
		// Every SSL error cancels the load; none is allowed to proceed.
		handler.cancel();
	}

	public final void onReceivedError(final WebView view, final int errorCode,
			final String description, final String failingUrl) {
		// Posted through the activity's handler so the toast is shown on that handler's thread.
		activity.handler.post(new ReceivedErrorToastRunnable(this, description));
	}

	public final void doUpdateVisitedHistory(final WebView view,
			final String url, final boolean isReload) {
		// A URL is skipped only when it contains "Jump.aspx?" and also starts with the base URL. A
		// base URL plus "Jump.aspx?x=1" is skipped, while the same path on another host is pushed.
		if ((url.indexOf("Jump.aspx?") < 0)
				|| !url.startsWith(AppConfig.getBaseUrl(view.getContext(), ""))) {
			activity.history.push(new HistoryEntry(url, false, true));
		}
	}

	public final void onPageFinished(final WebView view, final String url) {
		// Network images are re-enabled once each page finishes.
		view.getSettings().setBlockNetworkImage(false);
		// The title is set only when state has not set it already. Html.fromHtml decodes entities
		// in the page title, and pageTitle keeps the raw title, which may be null.
		if (!activity.state.titleSet) {
			if (view.getTitle() != null) {
				activity.setTitle(Html.fromHtml(view.getTitle()));
			} else {
				activity.setTitle(R.string.browser_title);
			}
			activity.pageTitle = view.getTitle();
		}
		final CookieSyncManager cookieSyncManager = CookieSyncManager
				.getInstance();
		// Writes the WebView's cookies to storage so later requests outside the view can see them.
		cookieSyncManager.sync();
		// Each finished page starts an HtmlFetchTask for its URL with 0 as the third argument.
		new HtmlFetchTask(activity, url, 0)
				.execute(new Object[0]);
		super.onPageFinished(view, url);
	}

	public final boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		// Returning true stops the WebView from loading the URL, and false lets it load.
		boolean load = true;
		UrlResult ur = DataLoader.resolveUrl(activity, url);
		// URLs marked loadInWebView return false, so the WebView loads them itself.
		if (ur.loadInWebView) {
			super.shouldOverrideUrlLoading(view, url);
			load = false;
		} else if (ur.type == UrlActionType.ACTIONGROUP) {
			// Integer.parseInt throws NumberFormatException unless value is a decimal integer. For
			// example, value "3" resolves "actionitems:3".
			final int index = Integer.parseInt(ur.value);
			DataLoader.resolveUrl(activity, "actionitems:" + index);
			load = true;
		}
		return load;
	}
}
