/*
 * Holds the message text from UsernameSubmitRunnable and, when run, shows it unchanged in a short
 * toast on the activity reached through task.outer.owner.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the change. */
final class UsernameMessageRunnable implements Runnable {
    private final UsernameSubmitRunnable task;
    private final String message;

    UsernameMessageRunnable(UsernameSubmitRunnable task, String message) {
        this.task = task;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(task.outer.owner.activity, message, Toast.LENGTH_SHORT).show();
    }
}
