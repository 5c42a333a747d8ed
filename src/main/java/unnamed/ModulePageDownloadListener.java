package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2349120.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {

	final ModulePageView modulePage;
	
	public ModulePageDownloadListener(ModulePageView modulePage) {
		this.modulePage = modulePage;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(ModulePageView.getActivity(modulePage)).setIcon(2130837643).setTitle(2131165220)
				.setMessage(2131165360).setPositiveButton(2131165217, new ModulePageDownloadConfirmListener(this, url))
				.setNegativeButton(2131165218, new ModulePageDownloadCancelListener(this)).show();
	}
}
