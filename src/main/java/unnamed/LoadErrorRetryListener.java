/*
 * Retry button handler for the load error dialog: it reaches the view through the dialog task's
 * parent and starts the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListFullView;

final class LoadErrorRetryListener implements DialogInterface.OnClickListener {
    private LoadErrorDialogTask parent;

    LoadErrorRetryListener(LoadErrorDialogTask dialogTask) {
        this.parent = dialogTask;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        new Thread(CListFullView.getLoadTask(this.parent.parent.view)).start();
    }
}
