/*
 * Keeps the address a WebViewDownloadListener was given. When the dialog button is pressed, it
 * parses the address into an ACTION_VIEW intent and starts it from the activity that hosts the
 * owner's web view, so another app takes the download.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2349120.view.InnerWebView;

final class WebDownloadConfirmListener implements DialogInterface.OnClickListener {
	private WebViewDownloadListener owner;
	private String url;

	WebDownloadConfirmListener(WebViewDownloadListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(this.url));
		InnerWebView.getHostActivity(owner.webView).startActivity(intent);
	}
}
