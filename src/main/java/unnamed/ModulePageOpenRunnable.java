/*
 * Delivers an unsuccessful HtmlResult to the page's showLoadFailure when the result handler runs
 * it.
 */
package unnamed;

import cn.zhui.client2349120.view.ModulePageView;

final class ModulePageOpenRunnable implements Runnable {
	private ModulePageLoadRunnable owner;
	private HtmlResult result;
	
	ModulePageOpenRunnable(ModulePageLoadRunnable owner, HtmlResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		owner.modulePage.showLoadFailure(ModulePageView.getActivity(owner.modulePage), result);
	}
}
