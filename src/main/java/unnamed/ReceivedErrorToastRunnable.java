package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.InnerWebView;

/**
 * Shows a long toast with the localized error label, ": " and the WebView's error description. It
 * is posted through the view's (or the browser's) handler.
 */
final class ReceivedErrorToastRunnable implements Runnable {
    private InnerWebViewClient client;
    private String message;
    private android.app.Activity host;
    
    ReceivedErrorToastRunnable(InnerWebViewClient client, String message) {
        this.client = client;
        this.message = message;
        this.host = InnerWebView.getHostActivity(client.view);
    }

    ReceivedErrorToastRunnable(HtmlWebViewClient client, String message) {
        this.host = client.activity;
        this.message = message;
    }

    @Override
    @TargetApi(8)
    public final void run() {
        Toast.makeText(host,
                host.getString(R.string.ooo_error) + ": " + message,
                Toast.LENGTH_LONG).show();
    }
}
