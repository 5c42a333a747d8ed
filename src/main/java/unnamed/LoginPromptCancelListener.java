/*
 * Dismisses the login prompt when its negative choice is picked; the listener passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Neither login nor register: closes the prompt. */
final class LoginPromptCancelListener implements DialogInterface.OnClickListener {
    LoginPromptCancelListener(UserInfoClickListener listener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
