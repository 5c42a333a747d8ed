/*
 * Click listener that starts ImageViewerActivity from the adapter's activity and passes the
 * album's sourceId in the "SourceID" intent extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.ImageViewerActivity;

final class OpenImageViewerClickListener implements View.OnClickListener {
  private FullViewAdapter adapter;
  private BannerItem album;

  OpenImageViewerClickListener(FullViewAdapter adapter, BannerItem album) {
    this.adapter = adapter;
    this.album = album;
  }

  public final void onClick(View v) {
    Intent intent = new Intent(this.adapter.activity, ImageViewerActivity.class);
    intent.putExtra("SourceID", this.album.sourceId);
    this.adapter.activity.startActivity(intent);
  }
}
