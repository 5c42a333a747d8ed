/*
 * WebView client for the image viewer that reports each load failure as a long toast, combining
 * the page_load_error text with the WebView's error description.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client2349120.ImageViewerActivity;

public final class ErrorWebViewClient extends WebViewClient {
    private ImageViewerActivity activity;

    public ErrorWebViewClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.activity, this.activity.getString(R.string.page_load_error) + ": " + description, Toast.LENGTH_LONG).show();
    }

    /**
     * Only defers to the default behaviour; nothing extra happens when a page finishes.
     */
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
