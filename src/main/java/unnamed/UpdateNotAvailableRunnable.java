/*
 * Holds the parsed UpdateResult. When run, it toasts the status message unchanged, on the activity
 * reached through task.owner.adapter.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer when there is no newer version. */
final class UpdateNotAvailableRunnable implements Runnable {
    private final UpdateCheckTask task;
    private final UpdateResult result;

    UpdateNotAvailableRunnable(UpdateCheckTask task, UpdateResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        Toast.makeText(task.owner.adapter.activity, result.status.message, Toast.LENGTH_SHORT).show();
    }
}
