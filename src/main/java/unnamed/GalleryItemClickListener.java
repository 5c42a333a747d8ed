/*
 * Item click listener for the gallery view that runs one action of the clicked banner item. It
 * uses the first action marked default, or else the first action in the list. Clicks at positions
 * outside the banner list, and items with no actions, do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2349120.view.CListGalleryView;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
  private CListGalleryView view;

  public GalleryItemClickListener(CListGalleryView galleryView) {
    this.view = galleryView;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (CListGalleryView.getBannerItems(this.view).size() > 0)
      if (CListGalleryView.getBannerItems(this.view).size() > position) {
        BannerItem bannerItem = (BannerItem)CListGalleryView.getBannerItems(this.view).get(position);
        if ((bannerItem.actions != null) && (bannerItem.actions.size() > 0)) {
          // use the default action if one is marked, else the first one
          ActionItem action = (ActionItem)bannerItem.actions.get(0);
          int i = 0;
          while (i < bannerItem.actions.size()) {
            // The scan stops at the first default it finds: if actions 1 and 3 are both marked
            // default, action 1 runs.
            if (((ActionItem)bannerItem.actions.get(i)).isDefault) {
              action = (ActionItem)bannerItem.actions.get(i);
              break;
            }
            i++;
          }
          if (action != null)
            ActionDispatcher.runAction(CListGalleryView.getActivity(this.view), action, null);
        }
      }
  }
}
