/*
 * Shows the given server message as a short toast on the activity reached through the submit task;
 * it must run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the change. */
final class PasswordMessageRunnable implements Runnable {
    private final PasswordSubmitRunnable task;
    private final String message;

    PasswordMessageRunnable(PasswordSubmitRunnable task, String message) {
        this.task = task;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(task.outer.owner.activity, message, Toast.LENGTH_SHORT).show();
    }
}
