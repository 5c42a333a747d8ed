/*
 * Forwards progress and title events to an optional wrapped client and routes file inputs through
 * three openFileChooser forms, each wider form calling the next narrower one. onShowFileChooser
 * adapts the newer callback, which wants an array of Uri, to the single-Uri form.
 */
package cn.zhui.client2349120;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Base of the app's chrome clients: passes progress and title on to the given client and hands a
 * page's file input to the openFileChooser forms the subclasses implement.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final WebChromeClient delegate;

    public MyWebChromeClient(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Each form drops its last argument and calls the next one, so a subclass can override
     * whichever form it needs. By default the narrowest form answers null, which means no file was
     * picked.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback uploadMsg) {
        uploadMsg.onReceiveValue(null);
    }

    /** File inputs of current web views arrive here: the picked file goes back as one Uri. */
    @Override
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback,
            FileChooserParams params) {
        String[] types = params.getAcceptTypes();
        // Only the first accept type is passed on, or an empty string when there is none, and
        // capture turns into the word camera. A null Uri stays null, so the page receives no file.
        openFileChooser(new ValueCallback<Uri>() {
            public void onReceiveValue(Uri uri) {
                callback.onReceiveValue(uri == null ? null : new Uri[] {uri});
            }
        }, types.length > 0 ? types[0] : "", params.isCaptureEnabled() ? "camera" : "");
        // Returning true tells the web view that this client will answer the callback.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The wrapped client may be null, and then these events are dropped.
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }
}
