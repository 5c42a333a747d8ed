/*
 * Intercepts downloads in an InnerWebView and asks the user first. OK passes the URL to
 * WebDownloadConfirmListener; cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2349120.view.InnerWebView;

public final class WebViewDownloadListener implements DownloadListener {

	/**
	 * Package-visible so the button listeners can reach the host activity through it.
	 */
	final InnerWebView webView;
	
	public WebViewDownloadListener(InnerWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(InnerWebView.getHostActivity(webView)).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_alert)
				.setMessage(R.string.download_confirm).setPositiveButton(R.string.ok, new WebDownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
