/*
 * Merges the data fetched by the load task into the grid view's banner and image lists and rebinds
 * the list view's adapter. On a refresh it first clears both lists; on a next-page load it strips
 * a trailing footer item instead. It then updates or initialises the menu from the data header and
 * appends the new banner items or, if there are none, the new image items. Page 1 gets a fresh
 * adapter while later pages repoint the existing one; last, the loading flag is cleared, the
 * result shown and the progress dialog dismissed.
 */
package unnamed;

import cn.zhui.client2349120.view.CListGridImgTxtView;

import java.util.Iterator;

public final class GridDataApplier implements Runnable {

	private CListGridImgTxtView gridView;

	public GridDataApplier(CListGridImgTxtView listView) {
		this.gridView = listView;
	}

	/**
	 * With refresh on, both lists are emptied. Otherwise the trailing FooterItem or
	 * FooterGridItem is removed, so new items follow real content.
	 */
	@Override
	public final void run() {
		if (CListGridImgTxtView.isRefresh(gridView)) {
			CListGridImgTxtView.getBannerItems(gridView).clear();
			CListGridImgTxtView.getImageItems(gridView).clear();
		} else {
			// drop the trailing placeholder item before appending the new page
			if ((CListGridImgTxtView.getBannerItems(gridView).size() > 0)
					&& ((CListGridImgTxtView.getBannerItems(gridView).get(CListGridImgTxtView
							.getBannerItems(gridView).size() - 1)) instanceof FooterItem)) {
				CListGridImgTxtView.getBannerItems(gridView).remove(
						CListGridImgTxtView.getBannerItems(gridView).size() - 1);
				if (CListGridImgTxtView.getPageCount(gridView) == 1) {
					NewsListAdapter newsListAdapter = (NewsListAdapter) CListGridImgTxtView
							.getListView(gridView).getAdapter();
					newsListAdapter.items = CListGridImgTxtView
							.getBannerItems(gridView);
					newsListAdapter.notifyDataSetChanged();
				}
			}
			if ((CListGridImgTxtView.getImageItems(gridView).size() > 0)
					&& ((CListGridImgTxtView.getImageItems(gridView).get(CListGridImgTxtView
							.getImageItems(gridView).size() - 1)) instanceof FooterGridItem)) {
				CListGridImgTxtView.getImageItems(gridView).remove(
						CListGridImgTxtView.getImageItems(gridView).size() - 1);
				if (CListGridImgTxtView.getPageCount(gridView) == 1) {
					GroupImageGridAdapter imageGridAdapter = (GroupImageGridAdapter) CListGridImgTxtView
							.getListView(gridView).getAdapter();
					imageGridAdapter.items = CListGridImgTxtView
							.getImageItems(gridView);
					imageGridAdapter.notifyDataSetChanged();
				}
			}
		}
		// This runs after clearing or trimming but before appending, so a refresh, which has just
		// emptied both lists, always takes initMenu, while a next-page load that kept earlier rows
		// takes updateMenu.
		if ((CListGridImgTxtView.getBannerItems(gridView).size() > 0)
				|| (CListGridImgTxtView.getImageItems(gridView).size() > 0)) {
			CListGridImgTxtView.updateMenu(gridView, CListGridImgTxtView
					.getData(gridView).header);
		} else {
			gridView.initMenu(CListGridImgTxtView
					.getData(gridView).header);
		}
		// Banner items take precedence: when the data has any, its image items are not appended at
		// all.
		if (CListGridImgTxtView.getData(gridView).bannerItems.size() > 0) {
			Iterator bannerIterator = CListGridImgTxtView
					.getData(gridView).bannerItems.iterator();
			while (bannerIterator.hasNext()) {
				BannerItem bannerItem = (BannerItem) bannerIterator.next();
				CListGridImgTxtView.getBannerItems(gridView).add(
						bannerItem);
			}
			// Later pages reuse the current adapter; if it is not a NewsListAdapter the cast
			// throws, the exception is caught and the view is left as it was.
			if (CListGridImgTxtView.getPage(gridView) > 1) {
				try {
					NewsListAdapter newsListAdapter = (NewsListAdapter) CListGridImgTxtView
							.getListView(gridView).getAdapter();
					newsListAdapter.items = CListGridImgTxtView
							.getBannerItems(gridView);
					newsListAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					;
				}
			} else {
				CListGridImgTxtView
						.getListView(gridView)
						.setAdapter(
								new NewsListAdapter(gridView,
										CListGridImgTxtView
												.getActivity(gridView)));
			}
		} else if (CListGridImgTxtView.getData(gridView).imageItems
				.size() > 0) {
			Iterator imageIterator = CListGridImgTxtView
					.getData(gridView).imageItems.iterator();
			while (imageIterator.hasNext()) {
				GridImageItem gridImageItem = (GridImageItem) imageIterator
						.next();
				CListGridImgTxtView.getImageItems(gridView).add(
						gridImageItem);
			}
			if (CListGridImgTxtView.getPage(gridView) > 1) {
				try {
					GroupImageGridAdapter imageGridAdapter = (GroupImageGridAdapter) CListGridImgTxtView
							.getListView(gridView).getAdapter();
					imageGridAdapter.items = CListGridImgTxtView
							.getImageItems(gridView);
					imageGridAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					;
				}
			} else {
				CListGridImgTxtView
						.getListView(gridView)
						.setAdapter(
								new GroupImageGridAdapter(gridView,
										CListGridImgTxtView
												.getActivity(gridView)));
			}
		}
		// The loading flag is cleared before the result is shown, which lets the scroll listener
		// request another page again.
		CListGridImgTxtView.setLoading(gridView, false);
		CListGridImgTxtView.getActivity(gridView).showResult(
				CListGridImgTxtView.getData(gridView));
		CListGridImgTxtView.getProgressDialog(gridView).dismiss();
	}
}
