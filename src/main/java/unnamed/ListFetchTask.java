/*
 * Loads the current page of the list, 50 items per page, on a background thread and routes the
 * outcome to the list view's handler. A result with a failed status becomes a message row, a
 * success triggers the regular update, and an exception opens the error dialog.
 */
package unnamed;

import cn.zhui.client2349120.view.CListView;

public final class ListFetchTask implements Runnable {
    final CListView listView;
    
    public ListFetchTask(CListView view) {
        listView = view;
    }
    
    @Override
    public final void run() {
        // The loading flag keeps ListScrollListener from starting another page while this fetch
        // runs; in this method only the exception path clears it.
        CListView.setLoading(listView, true);
        try {
            CListView.setFirstLoad(listView, false);
            CListView.setData(listView, DataLoader.fetchList(CListView.getActivity(listView), 
                    CListView.getUrl(listView), "", CListView.getPage(listView), 50, CListView.getQuery(listView)));
            if (!CListView.getData(listView).status.success) {
                final HtmlResult result = CListView.getData(listView).status;
                final String text = CListView.getData(listView).status.message;
                CListView.getHandler(listView).post(new ListAdapterUpdater(this, result, text));
            } else {
                CListView.postUpdate(listView);
            }
        } catch (Exception e) {
            CListView.setLoading(listView, false);
            CListView.getHandler(listView).post(new ListErrorDialogTask(this, e));
        }
    }
}
