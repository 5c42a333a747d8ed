/*
 * Retries a failed goods page load from the error dialog. The dialog runnable is used only to
 * reach the page view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CommodityDetailPageView;

/**
 * Retry button of the load error dialog. It shows the progress dialog again and reruns the view's
 * load task on a new thread.
 */
final class CommodityErrorRetryListener implements DialogInterface.OnClickListener {
    private CommodityErrorDialogRunnable errorRunnable;

    CommodityErrorRetryListener(CommodityErrorDialogRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public final void onClick(DialogInterface v, int i) {
        CommodityDetailPageView.getProgressDialog(errorRunnable.loader.view).show();
        // The progress dialog is shown first, so it is up before the load task starts. The task
        // then runs on a new thread rather than the calling one.
        new Thread(CommodityDetailPageView.getLoadTask(errorRunnable.loader.view)).start();
    }

}
