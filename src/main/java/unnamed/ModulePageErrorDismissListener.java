/*
 * Handles the cancel button of the module page's load error dialog by finishing the activity that
 * hosts the page.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.ModulePageView;

final class ModulePageErrorDismissListener implements DialogInterface.OnClickListener {
	
	private ModulePageErrorRunnable owner;
	
	ModulePageErrorDismissListener(ModulePageErrorRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(owner.owner.modulePage).finish();
	}
}
