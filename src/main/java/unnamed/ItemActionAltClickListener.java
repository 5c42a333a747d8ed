/*
 * Runs a content item's action on click. The first action marked default wins, otherwise the first
 * one does. With several actions, the chosen one runs with a ChoiceDialog for the item. With
 * exactly one it runs alone, and a null or empty list does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.component.ModulePageLayout;

public final class ItemActionAltClickListener implements View.OnClickListener {

	private ModulePageLayout layout;
	private ContentItem item;

	public ItemActionAltClickListener(ModulePageLayout layout, ContentItem item) {
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (this.item.actions != null && this.item.actions.size() > 0) {
			ActionItem ai = (ActionItem) this.item.actions.get(0);

			for (int k = 0; k < this.item.actions.size(); k++) {
				if (((ActionItem) this.item.actions.get(k)).isDefault) {
					ai = (ActionItem) this.item.actions.get(k);
					break;
				}
			}

			if (this.item.actions.size() > 1) {
				ChoiceDialog cd = new ChoiceDialog(true, null, item);

				ActionDispatcher.runAction(ModulePageLayout.getActivity(layout), ai, cd);
			} else if (this.item.actions.size() == 1 && ai != null) {
				ActionDispatcher.runAction(ModulePageLayout.getActivity(layout), ai, null);
			}
		}

	}

}
