/*
 * Opens a chat page for one user when clicked: it builds an ActionItem of type 240 whose parameter
 * names the user, and runs it through PageOpenTask from the finish view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopFinishView;

public final class ChatWithUserClickListener implements View.OnClickListener {

	public ChatWithUserClickListener(WeShopFinishView weshopfinishview,
			long l) {
		view = weshopfinishview;
		userId = l;
	}

	public final void onClick(View view) {
		ActionItem actionitem = new ActionItem();
		actionitem.type = 240;
		// For userId 42 the parameter is "&toUID=42".
		actionitem.actionParam = (new StringBuilder("&toUID=")).append(
				userId).toString();
		actionitem.keepHistory = false;
		// Mode 0 and nulls for the last three arguments, the same call shape as the order finish
		// button.
		PageOpenTask chattask = new PageOpenTask(WeShopFinishView.getActivity(this.view), actionitem, 0, null, null, null);
		chattask.execute();
	}

	private WeShopFinishView view;
	private long userId;
}
