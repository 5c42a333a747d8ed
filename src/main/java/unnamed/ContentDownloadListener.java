/*
 * Intercepts web view downloads and asks the user first, with a dialog offering download and
 * cancel. DownloadConfirmListener receives the URL and opens it, and DownloadCancelListener
 * handles cancel. The view field is package-visible so the confirm listener can reach the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.ContentShowView;

public final class ContentDownloadListener implements DownloadListener {

	final ContentShowView view;
	
	public ContentDownloadListener(ContentShowView view) {
		this.view = view;
	}
	
	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

		new AlertDialog.Builder(ContentShowView.getActivity(view))
				.setIcon(R.drawable.icon)
				.setTitle(R.string.alert_dialog)
				.setMessage(ContentShowView.getActivity(view).getString(R.string.alert_text))
				.setPositiveButton(R.string.down,
						new DownloadConfirmListener(this,url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}

}
