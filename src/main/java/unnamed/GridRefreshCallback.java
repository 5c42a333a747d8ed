/*
 * Load callback whose onRefresh asks the grid view to reload its data.
 */
package unnamed;

import cn.zhui.client2349120.view.CListGridImgTxtView;

public final class GridRefreshCallback implements LoadCallback {
	private CListGridImgTxtView gridView;

	public GridRefreshCallback(CListGridImgTxtView listView) {
		this.gridView = listView;
	}

	@Override
	public final void onRefresh() {
		CListGridImgTxtView.reload(gridView);
	}
}
