/*
 * Background task that loads a commodity's detail page and routes the outcome to the UI. It sets
 * the view's loading flag, fetches through DataLoader.loadHtmlPage with the item's zid, action id
 * and parameter, and stores the result on the view. A failed result is posted to the view's
 * handler as a CommodityUiUpdater and a successful one goes to setUI. An exception clears the
 * flag, dismisses the progress dialog and posts a CommodityErrorDialogRunnable.
 */
package unnamed;

import cn.zhui.client2349120.view.CommodityDetailPageView;

public final class CommodityHtmlLoader implements Runnable {
    final CommodityDetailPageView view;
    
    public CommodityHtmlLoader(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Re-entry guard: a run that starts while loading is set returns at once.
        if (CommodityDetailPageView.isLoading(view)) return;
        CommodityDetailPageView.setLoading(view, true);

        DataLoader.log("ZhuiDebug", "StartLoadingHtml");
        try {
            CommodityDetailPageView.setResult(view, DataLoader.loadHtmlPage(
                CommodityDetailPageView.getContext(view), CommodityDetailPageView.getItem(view).zid,
                CommodityDetailPageView.getItem(view).actionId, "", CommodityDetailPageView.getItem(view).actionParam, 1, 0, "", "",
                200, CommodityDetailPageView.getItem(view), true));
            DataLoader.log("ZhuiDebug", "EndLoadingHtml");
            if (!CommodityDetailPageView.getLoadState(view).result.success) {
                // The result is held in a final local so the posted updater carries this exact
                // result object to the UI thread.
                final HtmlResult r = CommodityDetailPageView.getLoadState(view).result;
                CommodityDetailPageView.getHandler(view).post(new CommodityUiUpdater(this, r));
            } else {
                // On success setUI posts the page to the view's handler, and the dialog's dismiss
                // goes to its own thread.
                view.setUI(CommodityDetailPageView.getContext(view), CommodityDetailPageView.getLoadState(view).detail);
                CommodityDetailPageView.setLoading(view, false);
                CommodityDetailPageView.getProgressDialog(view).dismiss();
            }
        } catch (Exception e) {
            // Clearing the flag first lets a later run get past the re-entry guard after a failed
            // load.
            CommodityDetailPageView.setLoading(view, false);
            CommodityDetailPageView.getProgressDialog(view).dismiss();
            CommodityDetailPageView.getHandler(view).post(new CommodityErrorDialogRunnable(this, e));
        }
    }

}
