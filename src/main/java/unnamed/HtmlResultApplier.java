/*
 * Runs on the UI handler after a failed detail-page load and passes the failed HtmlResult, with
 * the page's activity, to the page view's showError.
 */
package unnamed;

import cn.zhui.client2349120.view.WeiboDetailPageView;

final class HtmlResultApplier implements Runnable {
	private WeiboDetailLoader loader;
	private HtmlResult result;

	HtmlResultApplier(WeiboDetailLoader loader, HtmlResult result) {
		this.loader = loader;
		this.result = result;
	}

	@Override
	public final void run() {
		this.loader.pageView.showError(WeiboDetailPageView.getActivity(this.loader.pageView),
				this.result);
	}
}
