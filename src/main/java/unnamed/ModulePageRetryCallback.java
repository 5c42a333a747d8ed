/*
 * Adapts LoadCallback so that onRefresh reloads the module page, the same as
 * ModulePageReloadCallback.
 */
package unnamed;

import cn.zhui.client2349120.view.ModulePageView;

public final class ModulePageRetryCallback implements LoadCallback {
	
	private ModulePageView modulePage;
	
	public ModulePageRetryCallback(ModulePageView modulePage) {
		this.modulePage = modulePage;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.reloadPage(modulePage);
	}
}
