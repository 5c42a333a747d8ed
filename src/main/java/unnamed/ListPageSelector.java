/*
 * On a refresh, re-attaches the list view to the activity it already holds, through
 * CListView.attachActivity.
 */
package unnamed;

import cn.zhui.client2349120.view.CListView;

public final class ListPageSelector implements LoadCallback {
    private CListView listView;
    
    public ListPageSelector(CListView view) {
        listView = view;
    }
    
    @Override
    public final void onRefresh() {
        CListView.attachActivity(listView, CListView.getActivity(listView));
    }
}
