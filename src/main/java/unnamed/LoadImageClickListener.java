/*
 * Click action for the grid's refresh item: runs a new ImageLoadTask for the viewer's current
 * source id, reaching the activity through the adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.ImageViewerActivity;

final class LoadImageClickListener implements View.OnClickListener {
    private ImageGridAdapter adapter;

    LoadImageClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        (new ImageLoadTask(this.adapter.activity, ImageViewerActivity.getSourceId(this.adapter.activity))).execute(new Void[0]);
    }
}
