/*
 * Dispatches a content item's action from a click. The action marked default is chosen, or the
 * first if none is marked. That action goes to ActionDispatcher with a ChoiceDialog when there are
 * alternatives, and without one when it is the only action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.component.ModulePageLayout;

public final class ItemActionOtherClickListener implements View.OnClickListener {

	private ModulePageLayout layout;
	private ContentItem item;
	public ItemActionOtherClickListener(ModulePageLayout layout, ContentItem item) {
		this.layout = layout;
		this.item = item;
	}
	
    @Override
    public void onClick(View v) {
            if (this.item.actions != null && this.item.actions.size() > 0)
            {
                    ActionItem ai = (ActionItem) this.item.actions.get(0);

                    for (int k = 0; k < this.item.actions.size(); k++)
                    {

                    	if (((ActionItem) this.item.actions.get(k)).isDefault == true)
                    	{

                    		ai = (ActionItem) this.item.actions.get(k);
                    		break;

                    	}
                    }


                    // For actions [A, B marked default, C], B runs with the dialog; for [A] alone,
                    // A runs with none.
                    if (this.item.actions.size() > 1)
                    {
                            ChoiceDialog cd = new ChoiceDialog(true, null, this.item);

                            ActionDispatcher.runAction(ModulePageLayout.getActivity(layout), ai, cd);


                    }

                    else if (this.item.actions.size() == 1 && ai != null)
                    {

                            ActionDispatcher.runAction(ModulePageLayout.getActivity(layout), ai, null);

                    }
            }
    }
}
