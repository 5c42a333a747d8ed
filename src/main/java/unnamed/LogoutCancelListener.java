/*
 * Dismisses the logout dialog with no other effect; the listener passed to the constructor is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

/** Keeps the login: closes the logout question. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
    LogoutCancelListener(UserInfoClickListener listener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
