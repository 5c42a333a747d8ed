/*
 * Handles the exit button of the load error dialog built by ListErrorDialogTask: it finishes the
 * activity that hosts the failed list view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListView;

final class ErrorDialogExitListener implements DialogInterface.OnClickListener {
    private ListErrorDialogTask parent;
    
    ErrorDialogExitListener(ListErrorDialogTask task) {
        parent = task;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CListView.getActivity(parent.outer.listView).finish();
    }
}
