/*
 * Handles the choice in the grid view's options dialog. The listed actions come first, then one
 * reload entry. The progress dialog is dismissed in every case.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListGridImgTxtView;

public final class GridDialogClickListener implements
		DialogInterface.OnClickListener {

	private CListGridImgTxtView galleryView;
	private HtmlResult result;
	private Context context;
	private CharSequence[] sequences;

	public GridDialogClickListener(CListGridImgTxtView galleryView,
			HtmlResult result, Context context, CharSequence[] sequences) {
		this.galleryView = galleryView;
		this.result = result;
		this.context = context;
		this.sequences = sequences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The progress dialog is dismissed for every choice, even one that does nothing.
		CListGridImgTxtView.getProgressDialog(this.galleryView).dismiss();
		// Choices below actions.size() run that action. Any index past the reload entry, or the
		// reload entry when noRefresh is set, does nothing.
		if (which < this.result.actions.size()) {
			// Example with 2 actions: choices 0 and 1 run those actions through the stored
			// context. Choice 2 starts a new thread around the load task unless retryDisabled is
			// set, and choice 3 or higher does nothing.
			ActionDispatcher.runActionFromContext(this.context,
					(ActionItem) this.result.actions.get(which), null);
		} else if ((which == this.result.actions.size())
				&& (!this.result.retryDisabled)) {
			// the entry after the actions reloads the list
			new Thread(CListGridImgTxtView.getLoadTask(this.galleryView)).start();
		} else {
			CharSequence[] sequences = this.sequences;
		}
	}

}
