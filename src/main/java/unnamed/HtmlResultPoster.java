/*
 * Posted to the person page's handler to show a status dialog for an unsuccessful load result,
 * using the page's activity.
 */
package unnamed;

import cn.zhui.client2349120.view.PersonDetailPageView;

final class HtmlResultPoster implements Runnable {
    private PersonHtmlLoader owner;
    private HtmlResult result;

    HtmlResultPoster(PersonHtmlLoader owner, HtmlResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        this.owner.view.showStatusDialog(PersonDetailPageView.getActivity(this.owner.view), this.result);
    }
}
