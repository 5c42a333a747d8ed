/*
 * Wraps the exception from UsernameSubmitRunnable. run shows a short toast of the load-failed text
 * plus the exception's message, on the activity reached through task.outer.owner at run time.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.R;

/** Shows why the change request failed. */
final class UsernameErrorRunnable implements Runnable {
    private final UsernameSubmitRunnable task;
    private final Exception error;

    UsernameErrorRunnable(UsernameSubmitRunnable task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        Toast.makeText(task.outer.owner.activity, task.outer.owner.activity.getString(R.string.load_failed)
                + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
