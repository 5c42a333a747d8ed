/*
 * Loads a module page's data and routes the outcome back to the page. A loading flag makes
 * overlapping runs return at once. A result whose status is not a success is posted to the result
 * handler as a ModulePageOpenRunnable. Success calls showContent and closes the progress dialog.
 * An exception clears the flag, closes the dialog and posts a ModulePageErrorRunnable.
 */
package unnamed;

import cn.zhui.client2349120.view.ModulePageView;

public final class ModulePageLoadRunnable implements Runnable {
	
	final ModulePageView modulePage;
	
	public ModulePageLoadRunnable(ModulePageView modulePage) {
		this.modulePage = modulePage;
	}

	@Override
	public final void run() {
		try {
			if (ModulePageView.isLoading(modulePage)) {
				return;
			}
			
			// Set before the load so that a run started meanwhile returns above; the success and
			// failure-status paths leave it set here.
			ModulePageView.setLoading(modulePage, true);
			ModulePageView.setPageData(modulePage,
					DataLoader.loadModulePage(ModulePageView.getActivity(modulePage), ModulePageView.getModuleId(modulePage), ModulePageView.getModuleParams(modulePage)));
			
			if (!ModulePageView.getPageData(modulePage).status.success) {
				final HtmlResult result = ModulePageView.getPageData(modulePage).status;
				ModulePageView.getResultHandler(modulePage).post(new ModulePageOpenRunnable(this, result));
			} else {
				ModulePageView.showContent(modulePage);
				ModulePageView.getProgressDialog(modulePage).dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ModulePageView.setLoading(modulePage, false);
			ModulePageView.getProgressDialog(modulePage).dismiss();
			// 显示出错对话框
			final Exception x = e;
			ModulePageView.getResultHandler(modulePage).post(new ModulePageErrorRunnable(this, x));
		}
	}
}
