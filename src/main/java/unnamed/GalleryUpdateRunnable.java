/*
 * Merges the newest fetched page into the gallery view's banner and image lists, then updates the
 * list adapter. In refresh mode both lists are cleared first. Otherwise the trailing loading
 * placeholder from the previous pass is removed, so new items go after the real data. The header
 * menu is then built or updated. Next, the page's banner items are added, or its image items if it
 * has no banner items, followed by a new placeholder while more pages remain. Page 1 gets a new
 * adapter and later pages notify the current one. Finally, the result is shown and the loading
 * flag is cleared.
 */
package unnamed;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListGalleryView;

import java.util.Iterator;

public final class GalleryUpdateRunnable implements Runnable {
  private CListGalleryView view;

  public GalleryUpdateRunnable(CListGalleryView galleryView) {
    this.view = galleryView;
  }

  public final void run() {
	  if(CListGalleryView.isRefresh(this.view))
	  {
		  // Clearing both lists makes this pass rebuild them from scratch.
		  CListGalleryView.getBannerItems(this.view).clear();
		  CListGalleryView.getImageItems(this.view).clear();
	  }
	  else
	  {
	    // drop the trailing placeholder items before appending the new page
	    if ((CListGalleryView.getBannerItems(this.view).size() > 0) && ((CListGalleryView.getBannerItems(this.view).get(-1 + CListGalleryView.getBannerItems(this.view).size())instanceof FooterItem)))
	    {
	      // Removes only the last element, which is the single placeholder that an earlier pass
	      // added.
	      CListGalleryView.getBannerItems(this.view).remove(-1 + CListGalleryView.getBannerItems(this.view).size());
	      // The adapter is pointed at the trimmed list and notified here only when the view's page
	      // count is 1.
	      if (CListGalleryView.getPageCount(this.view) == 1)
	      {
	        // This cast expects the list view to hold a BannerGalleryAdapter; the image branch
	        // below expects a GalleryImageAdapter.
	        BannerGalleryAdapter adapter = (BannerGalleryAdapter)CListGalleryView.getListView(this.view).getAdapter();
	        adapter.items = CListGalleryView.getBannerItems(this.view);
	        adapter.notifyDataSetChanged();
	      }
	    }
	    if ((CListGalleryView.getImageItems(this.view).size() > 0) && ((CListGalleryView.getImageItems(this.view).get(-1 + CListGalleryView.getImageItems(this.view).size())instanceof FooterGridItem)))
	    {
	      CListGalleryView.getImageItems(this.view).remove(-1 + CListGalleryView.getImageItems(this.view).size());
	      if (CListGalleryView.getPageCount(this.view) == 1)
	      {
	        GalleryImageAdapter adapter = (GalleryImageAdapter)CListGalleryView.getListView(this.view).getAdapter();
	        adapter.items = CListGalleryView.getImageItems(this.view);
	        adapter.notifyDataSetChanged();
	      }
	    }
	  }
    // When both lists are empty the header goes through initMenu; otherwise updateMenu is used.
    if ((CListGalleryView.getBannerItems(this.view).size() <= 0) && (CListGalleryView.getImageItems(this.view).size() <= 0))
    {
      // The emptiness check runs after clearing or trimming, so a refresh always takes this
      // initMenu path.
      this.view.initMenu(CListGalleryView.getData(this.view).header);
    }
    else
      CListGalleryView.updateMenu(this.view, CListGalleryView.getData(this.view).header);
    BannerItem bannerItem;
    GridImageItem gridImageItem;
    // Banner items win: the page's image items are used only when the page has no banner items.
    if (CListGalleryView.getData(this.view).bannerItems.size() > 0) {
      Iterator bannerIterator = CListGalleryView.getData(this.view).bannerItems.iterator();
      while (bannerIterator.hasNext())
      {
        bannerItem = (BannerItem)bannerIterator.next();
        CListGalleryView.getBannerItems(this.view).add(bannerItem);
      }
      // A loading placeholder follows while pages remain.
      if (CListGalleryView.getData(this.view).pageInfo.pageCount > CListGalleryView.getPage(this.view))
        CListGalleryView.getBannerItems(this.view).add(new FooterItem(CListGalleryView.getActivity(this.view).getString(R.string.item_footer_loading)));
      if (CListGalleryView.getPage(this.view) > 1) {
    	  // Any exception from the adapter cast or update is swallowed, and the list on screen
    	  // stays as it was.
    	  try {
	        ((BannerGalleryAdapter)CListGalleryView.getListView(this.view).getAdapter()).items = CListGalleryView.getBannerItems(this.view);
	        ((BannerGalleryAdapter)CListGalleryView.getListView(this.view).getAdapter()).notifyDataSetChanged();
    	  }
    	  catch (Exception e) {
    	  }
      }
      else
      {
        // A page value of 1 or lower installs a new adapter instead of notifying the current one.
        CListGalleryView.getListView(this.view).setAdapter(new BannerGalleryAdapter(this.view, CListGalleryView.getActivity(this.view)));
      }
    } else if (CListGalleryView.getData(this.view).imageItems.size() > 0) {
      Iterator imageIterator = CListGalleryView.getData(this.view).imageItems.iterator();
      while (imageIterator.hasNext())
      {
        gridImageItem = (GridImageItem)imageIterator.next();
        CListGalleryView.getImageItems(this.view).add(gridImageItem);
      }
      // Same placeholder rule as the banner branch, using FooterGridItem.
      if (CListGalleryView.getData(this.view).pageInfo.pageCount > CListGalleryView.getPage(this.view))
        CListGalleryView.getImageItems(this.view).add(new FooterGridItem(CListGalleryView.getActivity(this.view).getString(R.string.item_footer_loading)));
      if (CListGalleryView.getPage(this.view) > 1) {
    	  try {
	        ((GalleryImageAdapter)CListGalleryView.getListView(this.view).getAdapter()).items = CListGalleryView.getImageItems(this.view);
	        ((GalleryImageAdapter)CListGalleryView.getListView(this.view).getAdapter()).notifyDataSetChanged();
    	  }
    	  catch (Exception e) {
		  }
      }
      else
      {
        CListGalleryView.getListView(this.view).setAdapter(new GalleryImageAdapter(this.view, CListGalleryView.getActivity(this.view)));
      }
    }
    // This also runs when the page had neither kind of item, so the result is still shown and the
    // loading flag is cleared.
    CListGalleryView.getActivity(this.view).showResult(CListGalleryView.getData(this.view));
    CListGalleryView.setLoading(this.view, false);
  }
}
