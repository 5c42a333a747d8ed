package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2349120.view.InnerWebView;

public final class WebViewDownloadListener implements DownloadListener {

	final InnerWebView webView;
	
	public WebViewDownloadListener(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(InnerWebView.getHostActivity(webView)).setIcon(2130837643).setTitle(2131165220)
				.setMessage(2131165360).setPositiveButton(2131165217, new WebDownloadConfirmListener(this, url))
				.setNegativeButton(2131165218, new DownloadCancelListener(this)).show();
	}
}
