/*
 * Handles a choice in an item dialog built from an HtmlResult. An index below the action count
 * runs that action. The index just past the actions starts the page's load-more task on a new
 * thread, unless retry is disabled. For example, with 3 actions, item 3 is the retry entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2349120.view.CommodityDetailPageView;

public final class ItemDialogClickListener implements DialogInterface.OnClickListener {

	private CommodityDetailPageView view;
	
	private HtmlResult options;
	
	private Context context;
	
	private CharSequence[] items;
	
	public ItemDialogClickListener(
			CommodityDetailPageView view,
			HtmlResult options,
			Context context,
			CharSequence[] items) {
		this.view = view;
		this.options = options;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < options.actions.size()) {
			ActionItem item = (ActionItem) options.actions.get(which);
			ActionDispatcher.runActionFromContext(context, item, null);
		} else if (which == options.actions.size() && !options.retryDisabled) {
			Thread retr = new Thread(CommodityDetailPageView.getLoadMoreTask(view));
			retr.start();
		} else {
			CharSequence[] shownItems = this.items;
		}
	}

}
