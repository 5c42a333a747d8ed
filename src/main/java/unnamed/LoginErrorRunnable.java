/*
 * Toasts the load-failed text followed by the exception message, in the activity reached through
 * task.owner.layout.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.R;

/** Posted when the login request failed. */
final class LoginErrorRunnable implements Runnable {
    private final LoginTask task;
    private final Exception error;

    LoginErrorRunnable(LoginTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    /**
     * Toast needs a thread with a Looper, such as the UI thread.
     */
    public final void run() {
        Toast.makeText(task.owner.layout.activity, task.owner.layout.activity.getString(R.string.load_failed)
                + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
