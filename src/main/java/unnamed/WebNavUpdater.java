/*
 * Updates the inner web view's back icon and then refreshes its title bar. The light back icon
 * shows when the history holds at most one page and the web view cannot go forward. Otherwise the
 * normal icon shows; for example, a history of 2 pages selects it.
 */
package unnamed;

import cn.zhui.client2349120.view.InnerWebView;

final class WebNavUpdater implements Runnable {
    private InnerWebViewClient owner;

    WebNavUpdater(InnerWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (InnerWebView.getHistory(this.owner.view).size() <= 1 && !InnerWebView.getWebView(this.owner.view).canGoForward()) {
            InnerWebView.getBackNavImage(this.owner.view).setImageResource(R.drawable.return_back_light);
        } else {
            InnerWebView.getBackNavImage(this.owner.view).setImageResource(R.drawable.return_back);
        }

        InnerWebView.getTitleBar(this.owner.view).refresh(InnerWebView.getTitleItems(this.owner.view), null);
    }
}
