/*
 * Runnable posted by ContentWebViewClient.onReceivedError. It shows a long toast that joins a
 * fixed error string and the web view's error description with ": ".
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.ContentShowView;

final class ReceivedErrorToast implements Runnable {

	private ContentWebViewClient client;
	
	private String message;
	
	ReceivedErrorToast(ContentWebViewClient client,String message) {
		this.client = client;
		this.message = message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(
				ContentShowView.getActivity(client.view),ContentShowView.getActivity(client.view).getString(R.string.contentLoadingErroEx) + ": " + message,
						Toast.LENGTH_LONG).show();
	}

}
