/*
 * Background load for the grid view. It marks the view loading, fetches the current page using the
 * view's URL and query, and stores the result on the view. An unsuccessful status is posted to the
 * handler as a GridLoadPostRunnable and success goes through postUpdate. Any exception dismisses
 * progress, clears the loading flag and posts an error dialog.
 */
package unnamed;

import cn.zhui.client2349120.view.CListGridImgTxtView;

public final class GridLoadTask implements Runnable {
	final CListGridImgTxtView gridView;

	public GridLoadTask(CListGridImgTxtView view) {
		this.gridView = view;
	}

	@Override
	public final void run() {
		// Set before the fetch so the scroll listener does not start a second load in the
		// meantime.
		CListGridImgTxtView.setLoading(this.gridView, true);
		try {
			CListGridImgTxtView.setData(
					this.gridView,
					DataLoader.fetchList(
							CListGridImgTxtView.getActivity(this.gridView),
							CListGridImgTxtView.getUrl(this.gridView),
							"",
							CListGridImgTxtView.getPage(this.gridView), 0,
							CListGridImgTxtView.getQuery(this.gridView)));
			CListGridImgTxtView.setFirstLoad(this.gridView, false);
			if (!CListGridImgTxtView.getData(this.gridView).status.success) {
				CListGridImgTxtView.getHandler(this.gridView).post(
						new GridLoadPostRunnable(this,
								CListGridImgTxtView.getData(this.gridView).status,
								CListGridImgTxtView.getData(this.gridView).status.message));
			} else {
				CListGridImgTxtView.postUpdate(this.gridView);
			}
		} catch (Exception e) {
			CListGridImgTxtView.getProgressDialog(this.gridView).dismiss();
			CListGridImgTxtView.setLoading(this.gridView, false);
			CListGridImgTxtView.getHandler(this.gridView).post(
					new GridLoadErrorDialog(this, e));
		}
	}

}
