/*
 * Handles a tap in a list dialog whose items are the result's actions followed by retry and close
 * entries. The tapped index decides what happens: an index below the action count runs that
 * action, an index equal to it reloads when retry is allowed, and the last item finishes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.ActionView;

public final class DialogItemListener implements
		DialogInterface.OnClickListener {
	private ActionView actionView;
	private HtmlResult result;
	private CharSequence[] items;

	public DialogItemListener(ActionView actionView, HtmlResult htmlResult, CharSequence[] items) {
		this.actionView = actionView;
		this.result = htmlResult;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface,
			int which) {
		// With two actions and retry enabled, items 0 and 1 run actions, 2 retries and 3 closes.
		// With retry disabled and three items, index 2 fails the retry test and closes as the last
		// item.
		if (which < this.result.actions.size()) {
			ActionItem actionItem = (ActionItem) this.result.actions.get(which);
			ActionDispatcher
					.runAction(ActionView.getActivity(actionView), actionItem, null);
		} else if ((which == this.result.actions.size())
				&& (!this.result.retryDisabled)) {
			// The progress dialog is shown here, and the load then runs on a new thread so the UI
			// thread stays free.
			ActionView.getProgressDialog(actionView).show();
			new Thread(ActionView.getLoadRunnable(actionView))
					.start();
		} else if (which == this.items.length - 1) {
			ActionView.getActivity(actionView).finish();
		}
	}
}
