/*
 * Renders loaded page data into one of two surfaces, showing one and hiding the other. Non-empty
 * html goes into the web view with the app's base URL. Empty html switches to the native content
 * layout, where background, image bar and renderer are applied. Both paths end by signalling that
 * refresh is complete.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.ModulePageView;

public final class ModulePageRefreshRunnable implements Runnable {

	private ModulePageView modulePage;
	
	public ModulePageRefreshRunnable(ModulePageView modulePage) {
		this.modulePage = modulePage;
	}

	@Override
	public final void run() {
		// Expects html to be non-null; a null value throws here instead of choosing a branch.
		if (!ModulePageView.getPageData(modulePage).html.equals("")) {
			ModulePageView.getContentLayout(modulePage).setVisibility(View.GONE);
			ModulePageView.getWebView(modulePage).setVisibility(View.VISIBLE);
			ModulePageView.getWebView(modulePage).loadDataWithBaseURL(AppConfig.getBaseUrl(ModulePageView.getActivity(modulePage), ""),
					ModulePageView.getPageData(modulePage).html, "text/html", "utf-8", "");
		} else {
			ModulePageView.getWebView(modulePage).setVisibility(View.GONE);
			ModulePageView.getContentLayout(modulePage).setVisibility(View.VISIBLE);
			// 设置页面背景色
			if (ModulePageView.getPageData(modulePage).backgroundColor != 0) {
				ModulePageView.getContentLayout(modulePage).setBackgroundColor(ModulePageView.getPageData(modulePage).backgroundColor);
			}
			
			// 设置图片Bar
			if (ModulePageView.getPageData(modulePage).imageUrl != null && !ModulePageView.getPageData(modulePage).imageUrl.equals("")) {
				ContentLoadTask contentLoadTask = new ContentLoadTask(ModulePageView.getActivity(modulePage), ModulePageView.getContentLayout(modulePage), ModulePageView.getPageData(modulePage).imageUrl);
				contentLoadTask.execute(new Object[0]);
			}
			ModulePageView.getPageRenderer(modulePage).render(ModulePageView.getPageData(modulePage), ModulePageView.getActivity(modulePage));
			// Only the native path clears loading here; for the web path
			// ModulePageWebViewClient.onPageFinished clears it.
			ModulePageView.setLoading(modulePage, false);
		}
		ModulePageView.onRefreshComplete(modulePage);
	}
}
