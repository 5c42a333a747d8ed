/*
 * Background loader for CListGridView. It marks the view loading, fetches the list page, stores it
 * on the view and posts the rest to the view's handler. On success, apply copies the image items,
 * rebuilds the menu, creates the adapter once and refreshes it. A failed status or an exception
 * shows a status instead, always after finish clears loading and the dialog.
 */
package unnamed;

import cn.zhui.client2349120.view.CListGridView;

/**
 * Loads CListGridView's page on its own thread, then on the UI thread shows its groups and tabs,
 * or the failed status, or the error with a retry.
 */
public final class GridViewLoadTask implements Runnable {
    private final CListGridView view;

    public GridViewLoadTask(CListGridView view) {
        this.view = view;
    }

    public void run() {
        CListGridView.setLoading(view, true);
        try {
            CListGridView.setData(view, DataLoader.fetchList(CListGridView.getActivity(view),
                    CListGridView.getUrl(view), "", CListGridView.getPage(view), 0, CListGridView.getQuery(view)));
            // setData runs on the worker thread and apply reads the page later through getData, so
            // the view's stored data is the hand-off between the two threads.
            CListGridView.getHandler(view).post(this::apply);
        } catch (final Exception e) {
            CListGridView.getHandler(view).post(() -> {
                HtmlResult failed = new HtmlResult();
                // String.valueOf turns a null exception message into the text "null" rather than
                // leaving message null.
                failed.message = String.valueOf(e.getMessage());
                finish();
                view.showStatus(failed);
            });
        }
    }

    private void finish() {
        CListGridView.setLoading(view, false);
        CListGridView.getProgressDialog(view).dismiss();
    }

    private void apply() {
        finish();
        ListPage page = CListGridView.getData(view);
        if (!page.status.success) {
            view.showStatus(page.status);
            return;
        }
        // clear then addAll refills the view's existing list object instead of replacing it.
        CListGridView.getImageItems(view).clear();
        CListGridView.getImageItems(view).addAll(page.imageItems);
        view.initMenu(page.header);
        // The adapter is created on the first successful load only; later loads just notify it.
        if (CListGridView.getListView(view).getAdapter() == null) {
            CListGridView.getListView(view).setAdapter(new GridImageAdapter(view, CListGridView.getActivity(view)));
        }
        ((GridImageAdapter) CListGridView.getListView(view).getAdapter()).notifyDataSetChanged();
        CListGridView.getActivity(view).showResult(page);
    }
}
