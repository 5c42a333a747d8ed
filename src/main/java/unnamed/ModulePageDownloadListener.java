/*
 * Intercepts downloads started in a module page's web view and asks the user first. OK passes the
 * URL to ModulePageDownloadConfirmListener; cancel goes to ModulePageDownloadCancelListener. The
 * other download arguments are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2349120.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {

	/**
	 * Package-visible so the button listeners can reach the page through their owner.
	 */
	final ModulePageView modulePage;
	
	public ModulePageDownloadListener(ModulePageView modulePage) {
		this.modulePage = modulePage;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(ModulePageView.getActivity(modulePage)).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_alert)
				.setMessage(R.string.download_confirm).setPositiveButton(R.string.ok, new ModulePageDownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new ModulePageDownloadCancelListener(this)).show();
	}
}
