/*
 * Handles the retry button of the load error dialog: it starts the list view's load task again on
 * a new thread, repeating the fetch that failed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
    private ListErrorDialogTask parent;
    
    ErrorDialogRetryListener(ListErrorDialogTask task) {
        parent = task;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(CListView.getLoadTask(parent.outer.listView)).start();
    }
}
