/*
 * Runs the action of the list entry tapped in an adapter view. The clicked position indexes the
 * data list directly, so data must be in the same order as the adapter's rows. As with the button
 * listeners, the default action wins, else the first.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2349120.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleItemClickListener implements AdapterView.OnItemClickListener {

	private ModulePageLayout layout;
	private ArrayList data;

	public ModuleItemClickListener(ModulePageLayout parent, ArrayList data) {
		super();
		this.layout = parent;
		this.data = data;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// An entry with a null or empty action list is ignored.
		if (((ContentItem) this.data.get(position)).actions == null
				|| ((ContentItem) this.data.get(position)).actions.size() <= 0)
			return;
		ContentItem item = (ContentItem) this.data.get(position);
		ActionItem action = (ActionItem) item.actions.get(0);
		for (int i = 0; i < item.actions.size(); i++) {
			if (((ActionItem) item.actions.get(i)).isDefault) {
				action = (ActionItem) item.actions.get(i);
				break;
			}
		}
		// With more than one action, a ChoiceDialog for the item goes along. Example: [A,
		// B(default)] runs B with the dialog, while [A] runs A with null.
		if (item.actions.size() > 1) {
			ChoiceDialog dialog = new ChoiceDialog(true, null, item);
			ActionDispatcher.runAction(ModulePageLayout.getActivity(this.layout), action,
					dialog);
		} else if (item.actions.size() == 1 && action != null) {
			ActionDispatcher.runAction(ModulePageLayout.getActivity(this.layout), action,
					null);
		}
	}
}
