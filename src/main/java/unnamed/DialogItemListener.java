package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.ActionView;

public final class DialogItemListener implements
		DialogInterface.OnClickListener {
	private ActionView actionView;
	private HtmlResult result;
	private CharSequence[] items;

	public DialogItemListener(ActionView paramActionView, HtmlResult htmlResult, CharSequence[] paramArrayOfCharSequence) {
		this.actionView = paramActionView;
		this.result = htmlResult;
		this.items = paramArrayOfCharSequence;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface,
			int paramInt) {
		// Items 0 to n-1 run the result's actions, where n is the number of actions. Item n
		// reloads when retryable is false. The last item closes the activity.
		if (paramInt < this.result.actions.size()) {
			ActionItem actionItem = (ActionItem) this.result.actions.get(paramInt);
			ActionDispatcher
					.runAction(ActionView.getActivity(actionView), actionItem, null);
		} else if ((paramInt == this.result.actions.size())
				&& (!this.result.retryDisabled)) {
			ActionView.getProgressDialog(actionView).show();
			new Thread(ActionView.getLoadRunnable(actionView))
					.start();
		} else if (paramInt == this.items.length - 1) {
			ActionView.getActivity(actionView).finish();
		}
	}
}
