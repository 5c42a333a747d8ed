/*
 * Hands a file chooser result to the web view's pending upload callback when a result with request
 * code 1 comes back.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;

import cn.zhui.client2349120.view.InnerWebView;

public final class FileChooserResultListener implements ActivityResultListener {
    private InnerWebView view;

    public FileChooserResultListener(InnerWebView view) {
        this.view = view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && InnerWebView.getUploadCallback(view) != null) {
            // A cancelled pick or missing data gives null, which still answers the callback.
            Uri uri = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            InnerWebView.getUploadCallback(view).onReceiveValue(uri);
            // Cleared after delivery so a later result with the same code does not reach a
            // callback that was already used.
            InnerWebView.setUploadCallback(view, (ValueCallback) null);
        }
    }
}
