/*
 * Loads an action's form data off the UI thread and stores it on the ActionView. The progress
 * dialog is dismissed on both success and failure. An unsuccessful status is shown through
 * ShowResultRunnable and a thrown exception through ErrorDialogRunnable, both posted to the view's
 * handler. Success refreshes the views and marks the view ready.
 */
package unnamed;

import cn.zhui.client2349120.view.ActionView;

public final class LoadDataRunnable implements Runnable {
	final ActionView actionView;

	public LoadDataRunnable(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void run() {
		try {
			ActionView.setHtmlResult(actionView, DataLoader.loadAction(
					ActionView.getActivity(actionView), ActionView.getActionItem(actionView).zid,
					ActionView.getActionItem(actionView).actionId, ActionView.getActionItem(actionView).sourceId,
					ActionView.getActionItem(actionView).actionParam, ActionView.getActionItem(actionView), false));
			ActionView.getProgressDialog(actionView).dismiss();
			// getActionData reads the data that setHtmlResult has just stored, so this check
			// depends on that order.
			if (!ActionView.getActionData(actionView).status.success) {
				HtmlResult result = ActionView.getActionData(actionView).status;
				actionView.handler.post(new ShowResultRunnable(this, result));
			} else {
				ActionView.refreshViews(actionView);
				ActionView.setActionReady(actionView, true);
			}
		} catch (Exception e) {
			ActionView.getProgressDialog(actionView).dismiss();
			actionView.handler.post(new ErrorDialogRunnable(this, e));
		}
	}
}
