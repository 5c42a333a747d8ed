/*
 * On click, picks the item's default action, or its first action if none is marked. It runs that
 * action with a ChoiceDialog when the item has more than one action, and with no dialog when it
 * has exactly one. A missing or empty list means no action runs.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.component.ModulePageLayout;

public final class ItemActionClickListener implements View.OnClickListener {
	
	private ModulePageLayout layout;
	private ContentItem item;
	
	public ItemActionClickListener(ModulePageLayout layout, ContentItem item) {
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
