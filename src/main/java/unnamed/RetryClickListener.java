package unnamed;

import android.view.View;

import cn.zhui.client2349120.ImageViewerActivity;

/**
 * Click handler that asks the image viewer's controller to retry, leaving the retry logic to that
 * controller.
 */
public final class RetryClickListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public RetryClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.controller.retry();
    }
}
