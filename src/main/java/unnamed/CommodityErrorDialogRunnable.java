/*
 * Builds and shows the alert for a failed goods page load. The message shown comes from the load
 * exception, and the dialog's context is taken from the loader's view. Both buttons receive this
 * runnable, which is how the retry listener reaches loader.view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CommodityDetailPageView;

/**
 * Shows the load error dialog with retry and exit buttons. Any exception while building or showing
 * it is printed and swallowed.
 */
final class CommodityErrorDialogRunnable implements Runnable {
    final CommodityHtmlLoader loader;
    private Exception error;

    CommodityErrorDialogRunnable(CommodityHtmlLoader loader, Exception e) {
        this.loader = loader;
        error = e;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CommodityDetailPageView.getContext(loader.view))
                    .setIcon(R.drawable.icon)
                    .setTitle(R.string.ooo_loading_error)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.ooo_retry,
                            new CommodityErrorRetryListener(this))
                    .setNegativeButton(R.string.ooo_exit,
                            new ErrorDialogFinishListener(this))
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
