/*
 * Carries an exception from the update check. run shows a short toast: the load-failed text
 * followed directly by the exception's message, which prints as "null" when the exception has
 * none.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.R;

/** Shows why the update check failed. */
final class UpdateErrorRunnable implements Runnable {
    private final UpdateCheckTask task;
    private final Exception error;

    UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        Toast.makeText(task.owner.adapter.activity, task.owner.adapter.activity.getString(R.string.load_failed)
                + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
