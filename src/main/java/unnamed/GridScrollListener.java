/*
 * Starts loading the next page when the list is scrolled to its end, appending to the rows already
 * shown.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2349120.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {

	private CListGridImgTxtView gridView;

	public GridScrollListener(CListGridImgTxtView listView) {
		this.gridView = listView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// load the next page once the end of the list is reached
		boolean enableLoadMode = (visibleItemCount < totalItemCount)
				&& (firstVisibleItem + visibleItemCount == totalItemCount)
				&& (firstVisibleItem != CListGridImgTxtView.getLastFirstVisible(gridView))
				&& (CListGridImgTxtView.getPage(gridView) < CListGridImgTxtView.getPageCount(gridView))
				&& (!CListGridImgTxtView.isLoading(gridView));
		// Example: 10 rows with 4 visible and the first visible at 6 gives 6 + 4 = 10, the end.
		// The first test excludes a list whose rows all fit, and the last-first check stops repeat
		// callbacks at the same spot. The page and loading checks stop loads past the last page or
		// during a load.
		if (enableLoadMode) {
			CListGridImgTxtView.setLastFirstVisible(gridView, firstVisibleItem);
			// Refresh off makes the next load append its page instead of replacing the rows.
			CListGridImgTxtView.setRefresh(gridView, false);
			CListGridImgTxtView.nextPage(gridView);
			CListGridImgTxtView.getProgressDialog(gridView).show();
			new Thread(CListGridImgTxtView.getLoadTask(gridView)).start();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
