/*
 * Forwards the WebView's load progress to the activity's window progress, multiplying by 100 to
 * map the 0–100 range onto its 0–10000 scale.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2349120.ImageViewerActivity;

public final class ProgressWebChromeClient extends WebChromeClient {
    private ImageViewerActivity activity;

    public ProgressWebChromeClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(WebView view, int progress) {
        this.activity.setProgress(progress * 100);
    }
}
