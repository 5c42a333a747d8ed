/*
 * Web view client for the content page. It cancels pages with SSL errors, posts a toast for load
 * errors, keeps the page's own history stack, updates the back icon after each load and starts an
 * HtmlFetchTask for each finished URL. shouldOverrideUrlLoading resolves every link through
 * DataLoader.resolveUrl. Depending on the result it starts a refresh, runs a numbered action, lets
 * the web view load the link, or resolves an action group.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {

	final ContentShowView view;
	
	/**
	 * Source of the action list that numbered action links index into.
	 */
	private ShareInfo pageListener;
	
	public ContentWebViewClient(
			ContentShowView view,
			ShareInfo pageListener) {
		this.view = view;
		this.pageListener = pageListener;
	} 
	
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling makes the web view stop loading the page that has the certificate error.
		handler.cancel();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// The toast is posted to the page's UI handler rather than shown directly from this
		// callback.
		ContentShowView.getUiHandler(this.view).post(new ReceivedErrorToast(this,description));
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		DataLoader.log("ZhuiDebug", "onPageStarted:" + url);
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {

		// Reloads leave history as it is. A new visit clears the back list, and is pushed onto the
		// history stack only if the last resolved link was marked for the web view and the URL is
		// not a Jump.aspx link under the base URL.
		if (!isReload) {
			
			ContentShowView.getBackList(this.view).clear();
			
			if (ContentShowView.isRecordHistory(this.view)) {
				if (url.indexOf("Jump.aspx?") < 0
						|| !url.startsWith(AppConfig.getBaseUrl(view
								.getContext(), ""))) {
					ContentShowView.getHistoryStack(this.view).push(new HistoryEntry(url, false,true));
				}
			}
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		
		DataLoader.log("ZhuiDebug", "onPageFinished");
		// Image loading is switched on only once the page has finished.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);

		// The dark back icon is used when there is more than one back entry or the web view can go
		// forward. Otherwise the light icon is used.
		if (ContentShowView.getBackList(this.view).size() > 1
				|| ContentShowView.getWebView(this.view).canGoForward()) {
			ContentShowView.getBackButton(this.view)
					.setImageResource(R.drawable.return_back);
		} else {
			ContentShowView.getBackButton(this.view).setImageResource(
					R.drawable.return_back_light);
		}
		
		HtmlFetchTask task = new HtmlFetchTask(ContentShowView.getActivity(this.view),url,0);
		task.execute(new Object[0]);

		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		UrlResult urlResult = DataLoader.resolveUrl(ContentShowView.getActivity(this.view), url);
		// Records whether this link loads in the web view. doUpdateVisitedHistory reads this flag.
		ContentShowView.setRecordHistory(this.view,urlResult.loadInWebView.booleanValue());

		if (urlResult.refresh) {
			if (!urlResult.refreshUrl.equals(""))
				ContentShowView.setRefreshUrl(this.view, urlResult.refreshUrl);
			if (!urlResult.refreshData.equals(""))
				ContentShowView.setRefreshData(this.view, urlResult.refreshData);
			
			// The refresh task runs on a new thread, while the scroll to top and the toast are
			// posted to the UI handler.
			new Thread(this.view.refreshTask).start();
			
			ContentShowView.getUiHandler(this.view).post(new ScrollToTopRunnable(this));
			
		} else {
			if (urlResult.type == UrlActionType.ACTION) {
				// The value is an index into the action list. For example, value "2" with three
				// actions runs the third one. An index that is too large does nothing, and a
				// non-numeric value makes parseInt throw.
				if(pageListener.actions.size() > Integer.parseInt(urlResult.value)){
					ActionItem item = (ActionItem) pageListener.actions.get(Integer.parseInt(urlResult.value));
					ActionDispatcher.runAction(ContentShowView.getActivity(this.view), item,null);
				}
			} else if (urlResult.loadInWebView) {
				// Returning false lets the web view load the URL itself.
				super.shouldOverrideUrlLoading(view, url);
				return false;
			} else if (urlResult.type == UrlActionType.ACTIONGROUP) {
				int index = Integer.parseInt(urlResult.value);
				// For example, value "3" becomes "actionitems:3", which is passed back through
				// resolveUrl.
				String groupActionStr = "actionitems:" + index;
				DataLoader.resolveUrl(ContentShowView.getActivity(this.view), groupActionStr);
				return true;
			}
		}
		// Every other case reports the URL as handled, so the web view does not load it.
		return true;
	}
}
