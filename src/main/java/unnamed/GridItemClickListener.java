/*
 * Reloads the grid for a tapped image. It resets to page 1, puts the item's id into the view's
 * query, sets the refresh flag and shows progress, all before starting the load task on a new
 * thread, so the task reads the new values when it runs.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CListGridView;

final class GridItemClickListener implements View.OnClickListener {

	private GridImageItem item;
	private GridImageAdapter adapter;

	GridItemClickListener(GridImageAdapter adapter, GridImageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		CListGridView.setPage(adapter.gridView, 1);
		CListGridView.getQuery(adapter.gridView).itemId = (this.item.id);
		CListGridView.setRefresh(adapter.gridView, true);
		CListGridView.getProgressDialog(adapter.gridView).show();
		new Thread(CListGridView.getLoadTask(this.adapter.gridView)).start();
	}

}
