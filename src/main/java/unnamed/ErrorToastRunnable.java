/*
 * Runs on the view's handler and shows a long toast with the exception message when a catalog
 * request from ItemSelectedListener throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.view.ActionView;

final class ErrorToastRunnable implements Runnable {
	private ItemSelectedListener adapter;
	private Exception error;

	ErrorToastRunnable(ItemSelectedListener itemSelectedListener,
			Exception error) {
		adapter = itemSelectedListener;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast
				.makeText(ActionView.getActivity(adapter.actionView),
						error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
