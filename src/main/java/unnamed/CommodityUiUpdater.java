/*
 * Runs on the view's handler and passes a failed HtmlResult, together with the view's context, to
 * showLoadError on the loader's detail view.
 */
package unnamed;

import cn.zhui.client2349120.view.CommodityDetailPageView;

final class CommodityUiUpdater implements Runnable {
    private CommodityHtmlLoader loader;
    private HtmlResult result;
    
    CommodityUiUpdater(CommodityHtmlLoader loader, HtmlResult result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        loader.view.showLoadError(CommodityDetailPageView.getContext(loader.view), result);
    }

}
