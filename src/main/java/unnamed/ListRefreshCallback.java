/*
 * On a refresh, hands the list view's last fetched data to its activity again through showResult,
 * without fetching anything new.
 */
package unnamed;

import cn.zhui.client2349120.view.CListView;

public final class ListRefreshCallback implements RefreshCallback {
    private CListView listView;
    
    public ListRefreshCallback(CListView view) {
        listView = view;
    }
    
    @Override
    public final void refresh() {
        CListView.getActivity(listView).showResult(CListView.getData(listView));
    }
}
