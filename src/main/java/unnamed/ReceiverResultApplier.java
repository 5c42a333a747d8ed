/*
 * Toasts the status message on the application context, so no activity is needed; it must run on
 * the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.MyApplication;

/** Shows why the server refused an edited receiver, as a toast. */
final class ReceiverResultApplier implements Runnable {
    private final HtmlResult result;

    ReceiverResultApplier(AddressSaveTask task, HtmlResult result) {
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(MyApplication.app, result.message, Toast.LENGTH_LONG).show();
    }
}
