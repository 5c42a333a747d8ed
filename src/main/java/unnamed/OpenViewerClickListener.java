/*
 * Click handler in the image dialog that opens ImageViewerActivity for the dialog's current
 * SourceID. It then finishes the dialog, so Back skips past it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.ImageViewDialogActivity;
import cn.zhui.client2349120.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener {
    private ImageViewDialogActivity activity;

    public OpenViewerClickListener(ImageViewDialogActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
