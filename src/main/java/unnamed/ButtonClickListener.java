/*
 * Click handler for one action button built by BuildViewsRunnable. It passes the clicked view's
 * context, its action item and the form's field list to onButtonClicked on the owner's ActionView.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.ActionView;

import java.util.ArrayList;

final class ButtonClickListener implements View.OnClickListener {
	private BuildViewsRunnable owner;

	ButtonClickListener(BuildViewsRunnable paramb, ActionItem actionItem,
			ArrayList<ActionField> arrayList) {
		this.owner = paramb;
		this.item = actionItem;
		this.list = arrayList;
	}

	private ActionItem item;
	private ArrayList<ActionField> list;

	@Override
	public final void onClick(View v) {
		ActionView.onButtonClicked(owner.actionView, v.getContext(),
				this.item, this.list);
	}
}
