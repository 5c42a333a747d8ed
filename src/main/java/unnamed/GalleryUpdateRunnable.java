package unnamed;

import cn.zhui.client2349120.view.CListGalleryView;

import java.util.Iterator;

public final class GalleryUpdateRunnable implements Runnable {
  private CListGalleryView view;

  public GalleryUpdateRunnable(CListGalleryView paramCListGalleryView) {
    this.view = paramCListGalleryView;
  }

  public final void run() {
	  // A refresh starts from empty lists. Otherwise the new page is appended to what is already
	  // there.
	  if(CListGalleryView.isRefresh(this.view))
	  {
		  CListGalleryView.getAlbums(this.view).clear();
		  CListGalleryView.getGroups(this.view).clear();
	  }
	  else
	  {
	    // drop the trailing placeholder items before appending the new page
	    if ((CListGalleryView.getAlbums(this.view).size() > 0) && ((CListGalleryView.getAlbums(this.view).get(-1 + CListGalleryView.getAlbums(this.view).size())instanceof PendingGalleryItem)))
	    {
	      // Only the last element is removed, so at most one placeholder per list is dropped.
	      CListGalleryView.getAlbums(this.view).remove(-1 + CListGalleryView.getAlbums(this.view).size());
	      // With a page count of 1, the grid adapter is updated at once. The cast assumes the grid
	      // holds that adapter type.
	      if (CListGalleryView.getPageCount(this.view) == 1)
	      {
	        BannerGalleryAdapter adapter = (BannerGalleryAdapter)CListGalleryView.getGridView(this.view).getAdapter();
	        adapter.items = CListGalleryView.getAlbums(this.view);
	        adapter.notifyDataSetChanged();
	      }
	    }
	    if ((CListGalleryView.getGroups(this.view).size() > 0) && ((CListGalleryView.getGroups(this.view).get(-1 + CListGalleryView.getGroups(this.view).size())instanceof PendingGroupItem)))
	    {
	      CListGalleryView.getGroups(this.view).remove(-1 + CListGalleryView.getGroups(this.view).size());
	      if (CListGalleryView.getPageCount(this.view) == 1)
	      {
	        GalleryImageAdapter adapter = (GalleryImageAdapter)CListGalleryView.getGridView(this.view).getAdapter();
	        adapter.items = CListGalleryView.getGroups(this.view);
	        adapter.notifyDataSetChanged();
	      }
	    }
	  }
    // When both lists are empty the total goes through updateTotal; otherwise setTotal is used.
    if ((CListGalleryView.getAlbums(this.view).size() <= 0) && (CListGalleryView.getGroups(this.view).size() <= 0))
    {
      this.view.updateTotal(CListGalleryView.getResult(this.view).total);
    }
    else
      CListGalleryView.setTotal(this.view, CListGalleryView.getResult(this.view).total);
    BannerItem localBannerItem;
    GridImageItem localGridImageItem;
  	int i;
    // Albums take precedence: groups are merged only when the result has no albums.
    if (CListGalleryView.getResult(this.view).albums.size() > 0) {
      Iterator localIterator1 = CListGalleryView.getResult(this.view).albums.iterator();
      while (localIterator1.hasNext())
      {
        localBannerItem = (BannerItem)localIterator1.next();
        CListGalleryView.getAlbums(this.view).add(localBannerItem);
      }
      i = CListGalleryView.getResult(this.view).paging.pageSize;
      CListGalleryView.getPage(this.view);
      // From page 2 on, the existing adapter is pointed at the grown list and notified, and any
      // exception there is caught and ignored. Page 1 gets a new adapter.
      if (CListGalleryView.getPage(this.view) > 1) {
    	  try {
	        ((BannerGalleryAdapter)CListGalleryView.getGridView(this.view).getAdapter()).items = CListGalleryView.getAlbums(this.view);
	        ((BannerGalleryAdapter)CListGalleryView.getGridView(this.view).getAdapter()).notifyDataSetChanged();
    	  }
    	  catch (Exception e) {
    	  }
      }
      else
      {
        CListGalleryView.getGridView(this.view).setAdapter(new BannerGalleryAdapter(this.view, CListGalleryView.getActivity(this.view)));
      }
    } else if (CListGalleryView.getResult(this.view).groups.size() > 0) {
      Iterator localIterator2 = CListGalleryView.getResult(this.view).groups.iterator();
      while (localIterator2.hasNext())
      {
        localGridImageItem = (GridImageItem)localIterator2.next();
        CListGalleryView.getGroups(this.view).add(localGridImageItem);
      }
      i = CListGalleryView.getResult(this.view).paging.pageSize;
      CListGalleryView.getPage(this.view);
      if (CListGalleryView.getPage(this.view) > 1) {
    	  try {
	        ((GalleryImageAdapter)CListGalleryView.getGridView(this.view).getAdapter()).items = CListGalleryView.getGroups(this.view);
	        ((GalleryImageAdapter)CListGalleryView.getGridView(this.view).getAdapter()).notifyDataSetChanged();
    	  }
    	  catch (Exception e) {
		  }
      }
      else
      {
        CListGalleryView.getGridView(this.view).setAdapter(new GalleryImageAdapter(this.view, CListGalleryView.getActivity(this.view)));
      }
    }
    CListGalleryView.getActivity(this.view).showResult(CListGalleryView.getResult(this.view));
    // Loading is cleared last, after the result has been shown.
    CListGalleryView.setLoading(this.view, false);
  }
}
