/*
 * Dialog button handler that passes the download URL to the system as an ACTION_VIEW intent.
 * Whichever app handles that URL then takes over from the content page's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2349120.view.ContentShowView;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {

	private ContentDownloadListener listener;
	
	private String url;
	
	DownloadConfirmListener(ContentDownloadListener listener, String url) { 
		this.listener = listener;
		this.url = url;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent downIntent = new Intent(Intent.ACTION_VIEW);
		downIntent.setData(Uri.parse(url));
		ContentShowView.getActivity(listener.view).startActivity(downIntent);
	}

}
