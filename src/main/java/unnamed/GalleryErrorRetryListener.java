/*
 * Retry button of the gallery error dialog: reopens the gallery's progress dialog and reruns its
 * load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListGalleryView;

final class GalleryErrorRetryListener implements DialogInterface.OnClickListener {
    private ErrorDialogTask parent;

    GalleryErrorRetryListener(ErrorDialogTask dialogTask) {
        this.parent = dialogTask;
    }

    /**
     * Shows the progress dialog first, then starts the load task on a new background thread.
     */
    public final void onClick(DialogInterface dialog, int whichButton) {
        CListGalleryView.getProgressDialog(this.parent.owner.view).show();
        // Each retry wraps the same shared load task object in a fresh Thread.
        new Thread(CListGalleryView.getLoadTask(this.parent.owner.view)).start();
    }
}
