/*
 * Load callback whose onRefresh simply calls reload on the gallery view it was built with.
 */
package unnamed;

import cn.zhui.client2349120.view.CListGalleryView;

public final class GalleryUpdateCallback implements LoadCallback {
  private CListGalleryView view;

  public GalleryUpdateCallback(CListGalleryView galleryView) {
    this.view = galleryView;
  }

  public final void onRefresh() {
    CListGalleryView.reload(this.view);
  }
}
