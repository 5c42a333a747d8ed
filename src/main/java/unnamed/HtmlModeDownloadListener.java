/*
 * When the WebView starts a download, asks the user to confirm in a dialog. Yes hands the URL to a
 * confirm listener and No goes to a cancel listener. The user agent, MIME type and size are
 * ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2349120.HtmlModeActivity;
import cn.zhui.client2349120.R;

/**
 * 下载文件监听器
 * @see HtmlModeActivity
 */
public final class HtmlModeDownloadListener implements DownloadListener {
	
	final HtmlModeActivity activity;
	
	public HtmlModeDownloadListener(HtmlModeActivity activity) {
		this.activity = activity;
	}
	
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		
		new AlertDialog.Builder(activity)
		.setIcon(R.drawable.icon)
		.setTitle(R.string.AlertDialogTitle)
		.setMessage(R.string.DownloadAlert)
		.setPositiveButton(R.string.btnYES, new HtmlModeDownloadConfirmListener(this, url))
		.setNegativeButton(R.string.btnNO, new DownloadCancelListener(this))
		.show();
		
	}
	
}
