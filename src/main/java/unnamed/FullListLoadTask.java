/*
 * Loads one page for a full list view off the UI thread. It marks the view as loading and fetches
 * with the view's URL, page and query. On success it posts the list update; otherwise it posts a
 * status task with the returned message. A thrown exception clears loading and posts a retry/exit
 * dialog.
 */
package unnamed;

import cn.zhui.client2349120.view.CListFullView;

public final class FullListLoadTask implements Runnable {
    final CListFullView view;

    public FullListLoadTask(CListFullView view) {
        this.view = view;
    }

    public final void run() {
        CListFullView.setLoading(this.view, true);
        try {
            CListFullView.setData(this.view, DataLoader.fetchList(CListFullView.getActivity(this.view), CListFullView.getUrl(this.view), "", CListFullView.getPage(this.view), 0, CListFullView.getQuery(this.view)));
            // First-load is cleared before the status is checked, so it is cleared whether or not
            // the fetch reports success.
            CListFullView.setFirstLoad(this.view, false);
            if (CListFullView.getData(this.view).status.success) {
                CListFullView.postUpdate(this.view);
                return;
            }
            HtmlResult result = CListFullView.getData(this.view).status;
            String errorMessage = CListFullView.getData(this.view).status.message;
            CListFullView.getHandler(this.view).post(new LoadSuccessTask(this, result, errorMessage));
        } catch (Exception e) {
            Exception error = e;
            // Loading is reset before the dialog is posted, so a retry from that dialog can start
            // a fresh load.
            CListFullView.setLoading(this.view, false);
            CListFullView.getHandler(this.view).post(new LoadErrorDialogTask(this, error));
        }
    }
}
