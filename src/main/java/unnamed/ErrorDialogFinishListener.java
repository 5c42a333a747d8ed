/*
 * Dialog button handler that finishes the detail page's context, reaching the view through the
 * error runnable's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CommodityDetailPageView;

final class ErrorDialogFinishListener implements DialogInterface.OnClickListener {
    private CommodityErrorDialogRunnable errorRunnable;

    ErrorDialogFinishListener(CommodityErrorDialogRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public final void onClick(DialogInterface v, int i) {
        CommodityDetailPageView.getContext(errorRunnable.loader.view).finish();
    }

}
