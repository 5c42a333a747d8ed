/*
 * Starts the next page load once the list is scrolled to its last row. It reacts once per new
 * first-visible position and skips when the last page is reached or a load is running.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import cn.zhui.client2349120.view.CListFullView;

public final class FullListScrollListener implements AbsListView.OnScrollListener {
    private CListFullView listView;

    public FullListScrollListener(CListFullView view) {
        this.listView = view;
    }

    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only lists longer than the screen qualify; when every row fits, reaching the end says
        // nothing about scrolling.
        if (visibleItemCount < totalItemCount) {
            // Example: 20 rows with 8 visible from 12 gives 12+8=20, the end; storing 12 stops
            // repeat callbacks at that position from loading again.
            if (firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListFullView.getLastFirstVisible(this.listView)) {
                CListFullView.setLastFirstVisible(this.listView, firstVisibleItem);
                if (CListFullView.getPage(this.listView) >= CListFullView.getPageCount(this.listView) || CListFullView.isLoading(this.listView)) {
                    return;
                }
                // The last visible row is the footer. Two views are hidden and the loading view is
                // shown.
                View itemView = listView.getChildAt(visibleItemCount - 1);
                // Clearing refresh makes the update task append the next page instead of clearing
                // both item lists first.
                CListFullView.setRefresh(this.listView, false);
                itemView.findViewById(R.id.list_title).setVisibility(View.GONE);
                itemView.findViewById(R.id.list_summary).setVisibility(View.GONE);
                itemView.findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                // The page advances before the thread starts, so the load task fetches the new
                // page number.
                CListFullView.nextPage(this.listView);
                new Thread(CListFullView.getLoadTask(this.listView)).start();
            }
        }
    }

    public final void onScrollStateChanged(AbsListView listView, int scrollState) {
    }
}
