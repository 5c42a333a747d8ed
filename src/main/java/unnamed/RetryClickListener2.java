package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListGalleryView;

final class RetryClickListener2 implements DialogInterface.OnClickListener {
    private ErrorDialogTask parent;

    RetryClickListener2(ErrorDialogTask dialogTask) {
        this.parent = dialogTask;
    }

    /**
     * Shows the progress dialog first, then starts the load task on a new background thread.
     */
    public final void onClick(DialogInterface dialog, int whichButton) {
        CListGalleryView.getProgressDialog(this.parent.owner.view).show();
        new Thread(CListGalleryView.getLoadTask(this.parent.owner.view)).start();
    }
}
