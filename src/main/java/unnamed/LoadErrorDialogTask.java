/*
 * Runnable posted after a full-list load throws. It shows a dialog with the exception's message.
 * The retry button restarts the load and the exit button finishes the activity, and both listeners
 * reach the view through parent.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListFullView;

final class LoadErrorDialogTask implements Runnable {
    final FullListLoadTask parent;
    private Exception error;

    LoadErrorDialogTask(FullListLoadTask task, Exception e) {
        this.parent = task;
        this.error = e;
    }

    public final void run() {
        try {
            new AlertDialog.Builder(CListFullView.getActivity(this.parent.view)).setIcon(R.drawable.icon).setTitle(R.string.error_dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.error_dialog_retry, new LoadErrorRetryListener(this)).setNegativeButton(R.string.error_dialog_exit, new LoadErrorExitListener(this)).show();
        } catch (Exception e) {
        }
    }
}
