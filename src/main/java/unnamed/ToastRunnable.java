/*
 * Runs on the view's handler and shows a long toast with the server's failure message when a
 * catalog request from ItemSelectedListener returns an unsuccessful result.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.view.ActionView;

final class ToastRunnable implements Runnable {
	private ItemSelectedListener adapter;
	private String text;

	ToastRunnable(ItemSelectedListener itemSelectedListener,
			String text) {
		adapter = itemSelectedListener;
		this.text = text;
	}

	@Override
	public final void run() {
		Toast.makeText(ActionView.getActivity(adapter.actionView), text, Toast.LENGTH_LONG)
				.show();
	}
}
