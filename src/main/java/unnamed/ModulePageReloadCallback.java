/*
 * Adapts LoadCallback so that onRefresh reloads the module page.
 */
package unnamed;

import cn.zhui.client2349120.view.ModulePageView;

public final class ModulePageReloadCallback implements LoadCallback {

	private ModulePageView modulePage;
	
	public ModulePageReloadCallback(ModulePageView modulePage) {
		this.modulePage = modulePage;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.reloadPage(modulePage);
	}
}
