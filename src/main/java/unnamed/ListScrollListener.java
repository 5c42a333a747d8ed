/*
 * Pages the list forward when the user scrolls to its end. It turns the last visible row into a
 * loading line, advances the page and starts the load task on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListView;

public final class ListScrollListener implements AbsListView.OnScrollListener {
    private CListView listView;
    
    public ListScrollListener(CListView view) {
        listView = view;
    }
    
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when the list is longer than the screen and its last row is visible, e.g.
        // first 12, visible 8, total 20 gives 12+8=20. The first-visible guard keeps repeated
        // callbacks at the same position from paging twice.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount 
                && firstVisibleItem != CListView.getLastFirstVisible(listView)) {
            CListView.setLastFirstVisible(listView, firstVisibleItem);
            if (CListView.getPage(listView) < CListView.getPageCount(listView) && !CListView.isLoading(listView)) {
                View lastItemView = view.getChildAt(visibleItemCount - 1);
                // Not a refresh, so ListDataApplier appends the next page instead of clearing the
                // list.
                CListView.setRefresh(listView, false);
                lastItemView.findViewById(R.id.list_item_text_title).setVisibility(View.GONE);
                lastItemView.findViewById(R.id.item_title).setVisibility(View.GONE);
                lastItemView.findViewById(R.id.list_item_text_author).setVisibility(View.GONE);
                lastItemView.findViewById(R.id.list_item_just_text_line).setVisibility(View.VISIBLE);
                CListView.nextPage(listView);
                new Thread(CListView.getLoadTask(listView)).start();
            }
        }
    }
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
