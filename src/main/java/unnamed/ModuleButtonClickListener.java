/*
 * Runs a content item's action when a module button is tapped. The default action is preferred,
 * else the first one. A ChoiceDialog over the item accompanies it only when more than one action
 * exists.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.component.ModulePageLayout;

public final class ModuleButtonClickListener implements View.OnClickListener {

	private ModulePageLayout layout;
	private ContentItem item;

	public ModuleButtonClickListener(ModulePageLayout parent, ContentItem item) {
		super();
		this.layout = parent;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// Without actions the tap is ignored.
		if (this.item.actions == null || this.item.actions.size() <= 0)
			return;
		ActionItem action = (ActionItem) this.item.actions.get(0);
		for (int i = 0; i < this.item.actions.size(); i++) {
			if (((ActionItem) this.item.actions.get(i)).isDefault) {
				action = (ActionItem) this.item.actions.get(i);
				break;
			}
		}
		// Example: for actions [A(default), B], A runs with the dialog. For [A] alone, A runs with
		// null as the third argument.
		if (this.item.actions.size() > 1) {
			ChoiceDialog dialog = new ChoiceDialog(true, null, this.item);
			ActionDispatcher.runAction(ModulePageLayout.getActivity(this.layout), action,
					dialog);
		} else if (this.item.actions.size() == 1 && action != null) {
			ActionDispatcher.runAction(ModulePageLayout.getActivity(this.layout), action,
					null);
		}
	}
}
