/*
 * Wraps the main activity in a Holder and builds two alert dialogs on it. Both positive buttons
 * get a LoadContentClickListener built with this host. The error dialog's negative button gets a
 * CancelClickListener on the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.main;

/**
 * The dialogs in front of the home: while the device registers, and when the home failed to load.
 * Their button loads the home.
 */
public final class LoginDialogHost {
    final Holder holder;

    public LoginDialogHost(main activity) {
        this.holder = new Holder(activity);
    }

    /**
     * Returns the dialog already shown, so the caller can keep it and close it later.
     */
    public AlertDialog show() {
        return new AlertDialog.Builder(holder.activity).setTitle(R.string.app_name)
                .setMessage(R.string.registering_device)
                .setPositiveButton(R.string.browse_now, new LoadContentClickListener(this)).show();
    }

    /** Tells why the home could not load; retry loads it again. */
    public void showError(String message) {
        // A new dialog is built on each call, so repeated failures each show their own.
        new AlertDialog.Builder(holder.activity).setTitle(R.string.app_name).setMessage(message)
                .setPositiveButton(R.string.retry, new LoadContentClickListener(this))
                .setNegativeButton(R.string.cancel, new CancelClickListener(holder.activity)).show();
    }

    static final class Holder {
        final main activity;

        Holder(main activity) {
            this.activity = activity;
        }
    }
}
