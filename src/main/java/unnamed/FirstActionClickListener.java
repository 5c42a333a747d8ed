/*
 * Runs the first action of a share result as if its button were pressed, passing the view's
 * activity and the form's current fields to onButtonClicked; the result must hold at least one
 * action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.ActionView;

public final class FirstActionClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ShareResult data;

	public FirstActionClickListener(ActionView actionView, ShareResult shareResult) {
		this.actionView = actionView;
		this.data = shareResult;
	}

	@Override
	public final void onClick(View v) {
		ActionView.onButtonClicked(actionView, ActionView.getActivity(actionView),
				(ActionItem) this.data.actions.get(0), ActionView.getActionData(actionView).fields);
	}
}
