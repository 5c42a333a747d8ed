/*
 * Refresh callback that passes the gallery view's current data to its activity's showResult,
 * without fetching anything new.
 */
package unnamed;

import cn.zhui.client2349120.view.CListGalleryView;

public final class GalleryRefreshCallback implements RefreshCallback {
  private CListGalleryView view;

  public GalleryRefreshCallback(CListGalleryView galleryView) {
    this.view = galleryView;
  }

  public final void refresh() {
    CListGalleryView.getActivity(this.view).showResult(CListGalleryView.getData(this.view));
  }
}
