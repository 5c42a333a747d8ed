/*
 * Posted to the handler when loading returns an unsuccessful status. It shows that result through
 * the view, then marks the view ready.
 */
package unnamed;

import cn.zhui.client2349120.view.ActionView;

final class ShowResultRunnable implements Runnable {
	private LoadDataRunnable owner;
	private HtmlResult result;

	ShowResultRunnable(LoadDataRunnable loadDataRunnable,
			HtmlResult htmlResult) {
		this.owner = loadDataRunnable;
		this.result = htmlResult;
	}

	@Override
	public final void run() {
		owner.actionView.showHtmlResult(result);
		ActionView.setActionReady(owner.actionView, true);
	}
}
