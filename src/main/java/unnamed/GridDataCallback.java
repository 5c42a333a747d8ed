/*
 * Refresh callback that re-renders the grid view's current data through the activity's showResult,
 * without fetching again.
 */
package unnamed;

import cn.zhui.client2349120.view.CListGridImgTxtView;

public final class GridDataCallback implements RefreshCallback {

	private CListGridImgTxtView gridView;

	public GridDataCallback(CListGridImgTxtView listView) {
		this.gridView = listView;
	}

	@Override
	public final void refresh() {
		CListGridImgTxtView.getActivity(gridView).showResult(
				CListGridImgTxtView.getData(gridView));
	}

}
