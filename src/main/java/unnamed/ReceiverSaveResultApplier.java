/*
 * Toasts the reply status's message for the long duration on the application context; it must run
 * on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.MyApplication;

/**
 * Shows why the server refused a new receiver. The task keeps its view to itself, so the message
 * goes out as a toast.
 */
final class ReceiverSaveResultApplier implements Runnable {
    private final ReceiverSaveResult result;

    ReceiverSaveResultApplier(AddressSaveTask task, ReceiverSaveResult result) {
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(MyApplication.app, result.status.message, Toast.LENGTH_LONG).show();
    }
}
