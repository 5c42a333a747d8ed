/*
 * Loads the person page's HTML on a background thread and hands the outcome to the UI through the
 * page's handler. The loading flag makes a run return at once while an earlier run is still marked
 * active. A successful result is bound to the page, then the flag is cleared and the progress
 * dialog dismissed. An unsuccessful result posts a status dialog and leaves the flag and the
 * dialog as they are. An exception clears the flag, dismisses the dialog and posts an error alert
 * with retry and finish buttons.
 */
package unnamed;

import cn.zhui.client2349120.view.PersonDetailPageView;

public final class PersonHtmlLoader implements Runnable {
    /**
     * Read by the posted runnables to reach the page.
     */
    final PersonDetailPageView view;

    public PersonHtmlLoader(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!PersonDetailPageView.isLoading(this.view)) {
            PersonDetailPageView.setLoading(this.view, true);
            DataLoader.log("ZhuiDebug", "StartLoadingHtml");

            try {
                PersonDetailPageView.setPageData(this.view, DataLoader.loadHtmlPage(PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getActionItem(this.view).zid, PersonDetailPageView.getActionItem(this.view).actionId, "", PersonDetailPageView.getActionItem(this.view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getActionItem(this.view), true));
                DataLoader.log("ZhuiDebug", "EndLoadingHtml");
                if (!PersonDetailPageView.getPageData(this.view).result.success) {
                    HtmlResult status = PersonDetailPageView.getPageData(this.view).result;
                    PersonDetailPageView.getHandler(this.view).post(new HtmlResultPoster(this, status));
                } else {
                    PersonDetailPageView.bindDetail(this.view, PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getPageData(this.view).detailData);
                    PersonDetailPageView.setLoading(this.view, false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PersonDetailPageView.setLoading(this.view, false);
                PersonDetailPageView.getProgressDialog(this.view).dismiss();
                PersonDetailPageView.getHandler(this.view).post(new PersonErrorDialogRunnable(this, e));
            }
        }

    }
}
