/*
 * Shows the status message of a LoginTask's reply as a short toast on the activity of the task's
 * owner layout; it only reads the task and the reply.
 */
package unnamed;

import android.widget.Toast;

/** Posted when the server refused the login: shows its message. */
final class LoginSuccessRunnable implements Runnable {
    private final LoginTask task;
    private final ApiResponse response;

    LoginSuccessRunnable(LoginTask task, ApiResponse response) {
        this.task = task;
        this.response = response;
    }

    public final void run() {
        Toast.makeText(task.owner.layout.activity, response.status.message, Toast.LENGTH_SHORT).show();
    }
}
