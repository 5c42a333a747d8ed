/*
 * Selection listener of the gallery. It allows pager touch only at the first position. It starts
 * the next page's load when the selection reaches the end of the loaded pages.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2349120.view.CListGalleryView;

public final class GalleryPagingSelectedListener implements AdapterView.OnItemSelectedListener {
  private GalleryState state;
  private CListGalleryView view;

  public GalleryPagingSelectedListener(CListGalleryView galleryView, GalleryState galleryState) {
	  this.view = galleryView;
	  this.state = galleryState;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Pager touch is enabled only while position 0 is selected.
    if (position == 0) {
    	CListGalleryView.getActivity(this.view).pager.setTouchable(true);
    }
    else {
    	CListGalleryView.getActivity(this.view).pager.setTouchable(false);
    }
    // load the next page once the last item of the loaded pages is selected
    if ((this.state.items.size() * CListGalleryView.getPage(this.view) - 1 == position) && (CListGalleryView.getPage(this.view) < CListGalleryView.getPageCount(this.view)) && (!CListGalleryView.isLoading(this.view)))
    {
      // The check assumes every page has the first page's size. Example: 10 items with page 2
      // loaded triggers at position 19, if 2 is below the page count and no load runs.
      CListGalleryView.setRefresh(this.view, false);
      CListGalleryView.nextPage(this.view);
      new Thread(CListGalleryView.getLoadTask(this.view)).start();
    }
  }

  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
