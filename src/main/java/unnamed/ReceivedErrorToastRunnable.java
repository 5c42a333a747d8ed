package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.InnerWebView;

/**
 * Shows a long toast with the localized error label, ": " and the WebView's error description. It
 * is posted through the view's handler.
 */
final class ReceivedErrorToastRunnable implements Runnable {
    private InnerWebViewClient client;
    private String message;
    
    ReceivedErrorToastRunnable(InnerWebViewClient client, String message) {
        this.client = client;
        this.message = message;
    }

    @Override
    @TargetApi(8)
    public final void run() {
        Toast.makeText(InnerWebView.getHostActivity(client.view),
                InnerWebView.getHostActivity(client.view).getString(R.string.ooo_error) + ": " + message,
                Toast.LENGTH_LONG).show();
    }
}
