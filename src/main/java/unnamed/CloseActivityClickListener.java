/*
 * Click handler that closes the image viewer by finishing its activity, which returns the user to
 * the screen beneath it in the back stack.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.ImageViewerActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public CloseActivityClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
