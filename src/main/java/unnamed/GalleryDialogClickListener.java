/*
 * Handles a choice in a dialog whose entries are the result's actions followed by a reload entry.
 * A choice below the action count runs that ActionItem through ActionDispatcher with the stored
 * context; the choice equal to the count restarts the gallery's load task on a new thread, unless
 * retry is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListGalleryView;

public final class GalleryDialogClickListener implements
		DialogInterface.OnClickListener {

	private CListGalleryView galleryView;
	private HtmlResult result;
	private Context context;
	private CharSequence[] sequences;

	public GalleryDialogClickListener(CListGalleryView galleryView,
			HtmlResult result, Context context, CharSequence[] sequences) {
		this.galleryView = galleryView;
		this.result = result;
		this.context = context;
		this.sequences = sequences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Example: with 3 actions, which 0 to 2 run an action and which 3 reloads.
		if (which < this.result.actions.size()) {
			ActionDispatcher.runActionFromContext(this.context,
					(ActionItem) this.result.actions.get(which), null);
		} else if ((which == this.result.actions.size())
				&& (!this.result.retryDisabled)) {
			// the entry after the actions reloads the list
			new Thread(CListGalleryView.getLoadTask(this.galleryView)).start();
		} else {
			CharSequence[] sequences = this.sequences;
		}
	}

}
