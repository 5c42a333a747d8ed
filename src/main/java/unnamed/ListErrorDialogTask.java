/*
 * Carries the failed ListFetchTask and its exception. When run, it builds the retry dialog in the
 * list view's activity, and passes itself to the retry and exit listeners.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListView;

/**
 * Offers retry or exit after a fetch throws. Retry refetches on a new thread, and exit finishes
 * the activity.
 */
final class ListErrorDialogTask implements Runnable {
    /**
     * Not private, so the dialog listeners built with this task can read the fetch task from it.
     */
    final ListFetchTask outer;
    private Exception error;
    
    ListErrorDialogTask(ListFetchTask outer, Exception exception) {
        this.outer = outer;
        error = exception;
    }
    
    @Override
    public final void run() {
        // Exceptions from building or showing the dialog are swallowed, and no dialog appears in
        // that case.
        try {
            // Builds and shows a dialog, so it must run on the UI thread. The message is the
            // exception's text, which may be null.
            new AlertDialog.Builder(CListView.getActivity(outer.listView))
                    .setIcon(R.drawable.ic_delete)
                    .setTitle(R.string.dialog_retry_title)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.dialog_retry_button_positive, 
                            new ErrorDialogRetryListener(this))
                    .setNegativeButton(R.string.dialog_retry_button_negative, 
                            new ErrorDialogExitListener(this))
                    .show();
        } catch (Exception e) {
        }
    }
}
