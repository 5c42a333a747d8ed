/*
 * Adapts RefreshCallback by forwarding refresh() to ModulePageView.onRefreshComplete for its page.
 */
package unnamed;

import cn.zhui.client2349120.view.ModulePageView;

public final class ModulePageRefreshCallback implements RefreshCallback {
	
	private ModulePageView modulePage;
	
	public ModulePageRefreshCallback(ModulePageView modulePage) {
		this.modulePage = modulePage;
	}

	@Override
	public final void refresh() {
		ModulePageView.onRefreshComplete(modulePage);
	}
}
