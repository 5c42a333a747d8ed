/*
 * Exit button handler for the load error dialog: it goes from the dialog task to its load task's
 * view and finishes that view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListFullView;

final class LoadErrorExitListener implements DialogInterface.OnClickListener {
    private LoadErrorDialogTask parent;

    LoadErrorExitListener(LoadErrorDialogTask dialogTask) {
        this.parent = dialogTask;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        CListFullView.getActivity(this.parent.parent.view).finish();
    }
}
