/*
 * Handles the OK button of the module page's download prompt by giving the URL to whatever app
 * answers an ACTION_VIEW intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2349120.view.ModulePageView;

final class ModulePageDownloadConfirmListener implements DialogInterface.OnClickListener {
	private ModulePageDownloadListener owner;
	private String url;

	ModulePageDownloadConfirmListener(ModulePageDownloadListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(this.url));
		// If no installed app handles the URL, startActivity throws ActivityNotFoundException.
		ModulePageView.getActivity(owner.modulePage).startActivity(intent);
	}
}
