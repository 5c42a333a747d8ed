/*
 * Runnable that shows an error dialog with the exception's message for the gallery loader's view.
 * Its retry and exit buttons get listeners built with this task, so they reach the loader through
 * the owner field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListGalleryView;

final class ErrorDialogTask implements Runnable {
    final GalleryLoadRunnable owner;
    private Exception error;

    ErrorDialogTask(GalleryLoadRunnable loader, Exception e) {
        this.owner = loader;
        this.error = e;
    }

    public final void run() {
        try {
            // An exception while building or showing the dialog is caught and dropped, and then no
            // dialog appears.
            new AlertDialog.Builder(CListGalleryView.getActivity(this.owner.view)).setIcon(R.drawable.icon).setTitle(R.string.error_dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.error_dialog_retry, new GalleryErrorRetryListener(this)).setNegativeButton(R.string.error_dialog_exit, new GalleryErrorFinishListener(this)).show();
        } catch (Exception e) {
        }
    }
}
