/*
 * Loads the detail page's HTML off the UI thread and uses the view's loading flag to block
 * overlapping loads. A successful result goes to showContent, and the flag is cleared and the
 * dialog dismissed. A failed status posts HtmlResultApplier. An exception clears the flag,
 * dismisses the dialog and posts LoadErrorDialog.
 */
package unnamed;

import cn.zhui.client2349120.view.WeiboDetailPageView;

public final class WeiboDetailLoader implements Runnable {
	final WeiboDetailPageView pageView;

	public WeiboDetailLoader(WeiboDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public final void run() {

		// A run that finds the flag already set returns at once, so starting again while a load is
		// in progress does nothing.
		if (!WeiboDetailPageView.isLoading(this.pageView)) {
			WeiboDetailPageView.setLoading(this.pageView, true);
			DataLoader.log("ZhuiDebug", "StartLoadingHtml");

			try {
				WeiboDetailPageView.setPageResult(this.pageView,
						DataLoader.loadHtmlPage(
								WeiboDetailPageView.getActivity(this.pageView),
								WeiboDetailPageView.getDetailItem(this.pageView).zid,
								WeiboDetailPageView.getDetailItem(this.pageView).actionId, "",
								WeiboDetailPageView.getDetailItem(this.pageView).actionParam, 1, 0,
								"", "", 200,
								WeiboDetailPageView.getDetailItem(this.pageView), true));
				DataLoader.log("ZhuiDebug", "EndLoadingHtml");
				// This failure branch leaves the loading flag and the progress dialog as they are.
				if (!WeiboDetailPageView.getPageResult(this.pageView).result.success) {
					final HtmlResult result = WeiboDetailPageView
							.getPageResult(this.pageView).result;
					WeiboDetailPageView.getUiHandler(this.pageView).post(
							new HtmlResultApplier(this, result));
				} else {
					WeiboDetailPageView.showContent(this.pageView,
							WeiboDetailPageView.getActivity(this.pageView),
							WeiboDetailPageView.getPageResult(this.pageView).content);

					WeiboDetailPageView.setLoading(this.pageView, false);
					WeiboDetailPageView.getProgressDialog(this.pageView).dismiss();
				}

			} catch (Exception e) {
				e.printStackTrace();
				WeiboDetailPageView.setLoading(this.pageView, false);
				WeiboDetailPageView.getProgressDialog(this.pageView).dismiss();
				WeiboDetailPageView.getUiHandler(this.pageView).post(
						new LoadErrorDialog(this, e));
			}

		}

	}
}
