package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2349120.view.CListGalleryView;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
  private CListGalleryView view;

  public GalleryItemClickListener(CListGalleryView paramCListGalleryView) {
    this.view = paramCListGalleryView;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Clicks past the end of the album list, or on albums with a null or empty action list, do
    // nothing.
    if (CListGalleryView.getBannerItems(this.view).size() > 0)
      if (CListGalleryView.getBannerItems(this.view).size() > position) {
        BannerItem localBannerItem = (BannerItem)CListGalleryView.getBannerItems(this.view).get(position);
        if ((localBannerItem.actions != null) && (localBannerItem.actions.size() > 0)) {
          // use the default action if one is marked, else the first one
          ActionItem localActionItem2 = (ActionItem)localBannerItem.actions.get(0);
          int i = 0;
          // Only the first action marked default is used; later marked ones are ignored.
          ActionItem localActionItem1 = localActionItem2;
          while (i < localBannerItem.actions.size()) {
            if (((ActionItem)localBannerItem.actions.get(i)).isDefault) {
              localActionItem1 = (ActionItem)localBannerItem.actions.get(i);
              break;
            }
            i++;
          }
          // Skips the call when the chosen list element is null.
          if (localActionItem1 != null)
            ActionDispatcher.runAction(CListGalleryView.getActivity(this.view), localActionItem1, null);
        }
      }
  }
}
