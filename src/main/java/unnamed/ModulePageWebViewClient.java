/*
 * Steers the module page's web view. When a page finishes it lets images load, shows the view,
 * clears the loading flag that ModulePageRefreshRunnable leaves set on the web path, flushes
 * cookies and starts an HtmlFetchTask for the URL. Link clicks go to system apps for mail, map and
 * phone schemes; any other URL is resolved by DataLoader.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2349120.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {

	
	private ModulePageView modulePage;
	
	public ModulePageWebViewClient(ModulePageView modulePage) {
		super();
		this.modulePage = modulePage;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		DataLoader.log("ZhuiDebug", "onPageStarted:" + url);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel(); // Reject pages with invalid SSL certificates
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		DataLoader.log("ZhuiDebug", "onPageFinished");
		super.onPageFinished(webView, url);
		// Undoes any image blocking applied before the load, now that the page is in place.
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(modulePage, false);
      // Flushes the cookies of this session to persistent storage.
      CookieSyncManager.getInstance().sync();

      HtmlFetchTask task = new HtmlFetchTask(ModulePageView.getActivity(modulePage), url, 0);
      task.execute(new Object[0]);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// The web view cannot load these schemes itself; returning true tells it the app handled
		// the link.
		if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("tel:"))) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ModulePageView.getActivity(modulePage).startActivity(intent);
            return true;
		}

		UrlResult result = DataLoader.resolveUrl(ModulePageView.getActivity(modulePage), url);
		// Returning false lets the web view load the URL itself; the result of the super call is
		// ignored.
		if(result.loadInWebView){
			super.shouldOverrideUrlLoading(webView, url);
			return false;
		}else if(result.type == UrlActionType.ACTIONGROUP){
			// A non-numeric value throws NumberFormatException out of this callback; a value of
			// "3" is resolved again as "actionitems:3", and that second result is not used.
			int index = Integer.parseInt(result.value);
			DataLoader.resolveUrl(ModulePageView.getActivity(modulePage), "actionitems:" + index);
		}
		// Every other resolved URL is consumed without loading it in the web view.
		return true;
	}
}
