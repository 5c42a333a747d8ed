/*
 * Builds and shows an alert asking the user to log in, tied to the activity given at construction.
 * The positive button gets a LoginRedirectListener holding this holder, and the negative one only
 * closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import cn.zhui.client2349120.R;

/** The "not logged in" prompt; its login button returns to the owner's activity (request 1). */
public final class LoginPromptHolder {
    final Owner owner;

    public LoginPromptHolder(Activity activity) {
        this.owner = new Owner(activity);
    }

    /**
     * Returns the dialog that the builder has already shown, so a caller can keep it and dismiss
     * it later.
     */
    public AlertDialog show() {
        return new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_alert)
                .setMessage(R.string.login_required).setPositiveButton(R.string.login, new LoginRedirectListener(this))
                .setNegativeButton(R.string.later, null).show();
    }

    static final class Owner {
        final Activity activity;

        Owner(Activity activity) {
            this.activity = activity;
        }
    }
}
